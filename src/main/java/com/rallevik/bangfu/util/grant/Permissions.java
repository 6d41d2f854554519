/*
 * The three outcomes a permission lookup can report.
 */
package com.rallevik.bangfu.util.grant;

/**
 * permission result
 */
enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND,
}
