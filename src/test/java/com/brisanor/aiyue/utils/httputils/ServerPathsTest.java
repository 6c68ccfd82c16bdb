package com.brisanor.aiyue.utils.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.model.resp.NovelContentResp;
import com.brisanor.aiyue.model.resp.SearchBookResp;
import com.brisanor.aiyue.model.resp.UserInfoResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The data paths of the app's requests against the stand-in server, and the server's rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ServerPathsTest extends ServerTestBase {

    /** What a request handed on: the answer, or "fail: msg". */
    private static class Answer implements IHttpRequestCallBack {
        Object value;

        @Override
        public void onSuccess(Object respObj, int requestId) {
            value = respObj;
        }

        @Override
        public void onFail(String msg, int requestId) {
            value = "fail: " + msg;
        }

        Object await() {
            waitFor("the answer", () -> value != null);
            Object answer = value;
            value = null;
            return answer;
        }
    }

    private static List<Integer> ids(List<BookStoreResp.DataBean.NovelsBean> books) {
        List<Integer> ids = new ArrayList<>();
        for (BookStoreResp.DataBean.NovelsBean book : books) {
            ids.add(book.getId());
        }
        return ids;
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneGivesANewToken() {
        String guest = loginGuest();
        Answer answer = new Answer();
        MobileRequest request = new MobileRequest();
        request.setRequestCallback(answer);

        request.fetchSmsCode("13800138000");
        answer.await();
        String code = server.lastSmsCode("13800138000");
        request.fetchBinding("13800138000", code.equals("000000") ? "111111" : "000000");
        assertTrue(String.valueOf(answer.await()).startsWith("fail: "));

        request.fetchBinding("13800138000", code);
        UserInfoResp bound = (UserInfoResp) answer.await();
        assertEquals("13800138000", bound.getData().getPhone());
        assertNotEquals(guest, bound.getAuthtoken());
    }

    @Test
    public void rankPagesFollowOneAnotherWithoutRepeatsAndEndEmpty() {
        loginGuest();
        Answer answer = new Answer();
        RankRequest request = new RankRequest();
        request.setRequestCallback(answer);

        List<Integer> seen = new ArrayList<>();
        for (int page = 0; ; page++) {
            // as RankCommonModel calls it: the page size where the name says page, and the page after
            request.fetchRankList(0, 3, page);
            List<Integer> ids = ids(((NovelContentResp) answer.await()).getData().getList());
            if (ids.isEmpty()) {
                break;
            }
            assertTrue(ids.size() <= 3);
            for (Integer id : ids) {
                assertTrue("repeated " + id, !seen.contains(id));
                seen.add(id);
            }
        }
        assertEquals(8, seen.size());
    }

    @Test
    public void searchMatchesNameOrAuthorAndRefusesAnEmptyKey() {
        loginGuest();
        Answer answer = new Answer();
        SearchRequest request = new SearchRequest();
        request.setRequestCallback(answer);

        request.fetchSearchResult("林远舟");
        List<BookStoreResp.DataBean.NovelsBean> byAuthor = ((SearchBookResp) answer.await()).getData().getList();
        assertTrue(!byAuthor.isEmpty());
        for (BookStoreResp.DataBean.NovelsBean book : byAuthor) {
            assertEquals("林远舟", book.getAuthor());
        }
        request.fetchSearchResult("剑歌");
        assertTrue(ids(((SearchBookResp) answer.await()).getData().getList()).contains(1));
        request.fetchSearchResult("");
        assertTrue(String.valueOf(answer.await()).startsWith("fail: "));
    }
}
