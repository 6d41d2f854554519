/*
 * b64_sha1(s): SHA-1 of the UTF-8 bytes of s, returned as standard base64 with '=' padding.
 * Plain JavaScript (no Java interop), run by Rhino in interpreted mode.
 */

/* UTF-8 bytes of a string; a lone surrogate becomes U+FFFD. */
function sha1_utf8_bytes(s) {
    var out = [];
    for (var i = 0; i < s.length; i++) {
        var c = s.charCodeAt(i);
        if (c >= 0xD800 && c <= 0xDBFF && i + 1 < s.length) {
            var d = s.charCodeAt(i + 1);
            if (d >= 0xDC00 && d <= 0xDFFF) {
                c = 0x10000 + ((c - 0xD800) << 10) + (d - 0xDC00);
                i++;
            }
        }
        if (c >= 0xD800 && c <= 0xDFFF) {
            c = 0xFFFD;
        }
        if (c < 0x80) {
            out.push(c);
        } else if (c < 0x800) {
            out.push(0xC0 | (c >> 6), 0x80 | (c & 0x3F));
        } else if (c < 0x10000) {
            out.push(0xE0 | (c >> 12), 0x80 | ((c >> 6) & 0x3F), 0x80 | (c & 0x3F));
        } else {
            out.push(0xF0 | (c >> 18), 0x80 | ((c >> 12) & 0x3F),
                     0x80 | ((c >> 6) & 0x3F), 0x80 | (c & 0x3F));
        }
    }
    return out;
}

function sha1_rotl(x, n) {
    return (x << n) | (x >>> (32 - n));
}

/* SHA-1 digest (20 bytes) of an array of bytes. */
function sha1_bytes(bytes) {
    var msg = bytes.slice(0);
    var bitLen = bytes.length * 8;
    msg.push(0x80);
    while (msg.length % 64 != 56) {
        msg.push(0);
    }
    /* 64-bit big-endian length; the high word is only non-zero for inputs of 512 MB or more */
    var hi = Math.floor(bitLen / 4294967296);
    var lo = bitLen >>> 0;
    msg.push((hi >>> 24) & 0xFF, (hi >>> 16) & 0xFF, (hi >>> 8) & 0xFF, hi & 0xFF);
    msg.push((lo >>> 24) & 0xFF, (lo >>> 16) & 0xFF, (lo >>> 8) & 0xFF, lo & 0xFF);

    var h0 = 0x67452301, h1 = 0xEFCDAB89, h2 = 0x98BADCFE, h3 = 0x10325476, h4 = 0xC3D2E1F0;
    var w = new Array(80);
    for (var off = 0; off < msg.length; off += 64) {
        for (var t = 0; t < 16; t++) {
            var j = off + t * 4;
            w[t] = (msg[j] << 24) | (msg[j + 1] << 16) | (msg[j + 2] << 8) | msg[j + 3];
        }
        for (t = 16; t < 80; t++) {
            w[t] = sha1_rotl(w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16], 1);
        }
        var a = h0, b = h1, c = h2, d = h3, e = h4;
        for (t = 0; t < 80; t++) {
            var f, k;
            if (t < 20) {
                f = (b & c) | (~b & d);
                k = 0x5A827999;
            } else if (t < 40) {
                f = b ^ c ^ d;
                k = 0x6ED9EBA1;
            } else if (t < 60) {
                f = (b & c) | (b & d) | (c & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ c ^ d;
                k = 0xCA62C1D6;
            }
            var temp = (sha1_rotl(a, 5) + f + e + k + w[t]) | 0;
            e = d;
            d = c;
            c = sha1_rotl(b, 30);
            b = a;
            a = temp;
        }
        h0 = (h0 + a) | 0;
        h1 = (h1 + b) | 0;
        h2 = (h2 + c) | 0;
        h3 = (h3 + d) | 0;
        h4 = (h4 + e) | 0;
    }

    var digest = [];
    var hs = [h0, h1, h2, h3, h4];
    for (var i = 0; i < 5; i++) {
        digest.push((hs[i] >>> 24) & 0xFF, (hs[i] >>> 16) & 0xFF, (hs[i] >>> 8) & 0xFF, hs[i] & 0xFF);
    }
    return digest;
}

/* Standard base64 (A-Z a-z 0-9 + /) with '=' padding. */
function sha1_base64(bytes) {
    var chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    var out = "";
    for (var i = 0; i < bytes.length; i += 3) {
        var b0 = bytes[i];
        var b1 = i + 1 < bytes.length ? bytes[i + 1] : 0;
        var b2 = i + 2 < bytes.length ? bytes[i + 2] : 0;
        out += chars.charAt(b0 >> 2);
        out += chars.charAt(((b0 & 3) << 4) | (b1 >> 4));
        out += i + 1 < bytes.length ? chars.charAt(((b1 & 15) << 2) | (b2 >> 6)) : "=";
        out += i + 2 < bytes.length ? chars.charAt(b2 & 63) : "=";
    }
    return out;
}

function b64_sha1(s) {
    return sha1_base64(sha1_bytes(sha1_utf8_bytes(String(s))));
}
