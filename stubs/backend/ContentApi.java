/*
 * Stand-in for the app's backend server (see StubBackend): messages and content — the user's
 * mailbox (written by the other api classes through Store.addMessage), the system announcements
 * and guide pages the platform's staff writes (read from content.json next to this class), and
 * the users' feedback.
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * userApiController/getMessageList and the content endpoints of publicApiController: systemList,
 * helpList, saveIdea.
 */
public class ContentApi {

    /** The staff's content as content.json holds it. */
    private static class Content {
        List<Announcement> system = new ArrayList<>();
        List<Guide> help = new ArrayList<>();
    }

    /** A system announcement; field names follow the app's SystemAnnouncementInfo. */
    private static class Announcement {
        String title;
        String content;
        String createDate;
    }

    /** A guide page of one kind (status = the app's helpType). */
    private static class Guide {
        String status;
        String content;
    }

    private final Store mStore;
    private final Content mContent;

    private ContentApi(Store store, Content content) {
        mStore = store;
        mContent = content;
    }

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
        ContentApi api = new ContentApi(backend.store(), readContent());
        backend.register("/api/userApiController/getMessageList", api::getMessageList);
        backend.register("/api/publicApiController/systemList", api::systemList);
        backend.register("/api/publicApiController/helpList", api::helpList);
        backend.register("/api/publicApiController/saveIdea", api::saveIdea);
    }

    /**
     * getMessageList {userId, tokenName, page, pageSize}: one page (from 0) of the user's
     * messages, newest first (MailboxInfo).
     */
    private Object getMessageList(Request request) throws ApiError {
        Store.User user = request.user();
        return request.page(mStore.messages(user.id));
    }

    /**
     * systemList (no parameters): all system announcements, newest first
     * (SystemAnnouncementInfo).
     */
    private Object systemList(Request request) {
        return mContent.system;
    }

    /**
     * helpList {status, page, pageSize}: one page of the guide pages of a kind (HelpGuideInfo; the
     * app shows the first one's content); an empty list for a kind with none.
     */
    private Object helpList(Request request) throws ApiError {
        String status = request.required("status");
        List<Map<String, String>> guides = new ArrayList<>();
        for (Guide guide : mContent.help) {
            if (status.equals(guide.status)) {
                guides.add(Map.of("content", guide.content));
            }
        }
        return request.page(guides);
    }

    /**
     * saveIdea {userId, tokenName, content} (multipart): keeps the feedback with its sender.
     */
    private Object saveIdea(Request request) throws ApiError {
        Store.User user = request.user();
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("请输入您的意见或建议");
        }
        mStore.addIdea(user.id, content.trim());
        return "";
    }

    /** Reads content.json from the class path (stubs/ is also a resource folder of the build). */
    private static Content readContent() {
        InputStream in = ContentApi.class.getResourceAsStream("content.json");
        if (in == null) {
            throw new IllegalStateException("backend/content.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Content content = new Gson().fromJson(reader, Content.class);
            content.system.sort((a, b) -> b.createDate.compareTo(a.createDate));
            return content;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
