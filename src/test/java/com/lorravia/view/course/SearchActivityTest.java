/*
 * Drives the course search screen against the test backend. It opens the screen with type 0 and
 * waits for the user's seeded history tags. It then searches three ways (tapping a tag, the
 * keyboard's search action, the search icon) and checks the result rows, the updated history and
 * the course detail intent. Further tests cover an empty keyword, clearing the history,
 * cancelling, and clearing with nobody logged in. The helpers read state straight from the view
 * tree, so each check waits on what is shown rather than on the backend's replies.
 */
package com.lorravia.view.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorravia.AppTest;
import com.lorravia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends AppTest {

    private static SearchActivity open() {
        // The extra type is 0, and setup runs create, start and resume, so every view exists
        // before the first lookup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 0);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The history tags as shown, latest first. */
    private static String tags(SearchActivity activity) {
        // The history view holds one container whose children are the tags, so child 0 is indexed
        // first.
        ViewGroup flow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fsv_search_history)).getChildAt(0);
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Joins the tag texts with commas and no spaces, giving for example 英语,绘本,音乐. With no
            // tags the result is the empty string.
            tags.append(i > 0 ? "," : "").append(((TextView) flow.getChildAt(i)).getText());
        }
        return tags.toString();
    }

    /** The first course row's title, or null when no course row shows (only the empty view). */
    private static String firstResult(RecyclerView results) {
        // Looks for the course title inside the first row, so an empty-state row without that id
        // gives null, just as an empty list does.
        TextView title = results.getChildCount() == 0 ? null : results.getChildAt(0).findViewById(R.id.tv_course_title);
        return title == null ? null : String.valueOf(title.getText());
    }

    @Test
    public void searchListsMatchesRecordsTheKeywordAndOpensTheCourse() {
        login(1);
        SearchActivity activity = open();
        // The saved history must be shown before the test can tap its first tag.
        waitFor(() -> tags(activity).equals("绘本,音乐"));
        RecyclerView results = activity.findViewById(R.id.rv_search_course_list);

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.fsv_search_history)).getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> "亲子绘本共读".equals(firstResult(results)));

        EditText keyword = activity.findViewById(R.id.et_search_content);
        keyword.setText("英语");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new keyword goes to the front of the history, turning 绘本,音乐 into 英语,绘本,音乐.
        waitFor(() -> "宝宝英语启蒙".equals(firstResult(results)) && tags(activity).equals("英语,绘本,音乐"));
        // Exactly one course matches this keyword.
        assertEquals(1, results.getChildCount());

        results.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries the matched course's id, 2, and marks it as not free. The default of
        // true makes a missing extra fail the check.
        assertEquals(2, detail.getIntExtra("courseId", -1));
        assertFalse(detail.getBooleanExtra("isFreeCourse", true));

        keyword.setText("没有这门课");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match leaves no course row, which firstResult reports as null.
        waitFor(() -> firstResult(results) == null);
    }

    @Test
    public void theSearchIconClearsTheEarlierResults() {
        login(1);
        SearchActivity activity = open();
        RecyclerView results = activity.findViewById(R.id.rv_search_course_list);
        EditText keyword = activity.findViewById(R.id.et_search_content);
        keyword.setText("英语");
        // The search icon reads the same field and runs the same search as the keyboard action.
        activity.findViewById(R.id.iv_start_search).performClick();
        waitFor(() -> "宝宝英语启蒙".equals(firstResult(results)));
        keyword.setText("没有这门课");
        activity.findViewById(R.id.iv_start_search).performClick();
        waitFor(() -> firstResult(results) == null);
    }

    @Test
    public void emptyKeywordSendsNothingAndClearingEmptiesTheTags() {
        login(1);
        SearchActivity activity = open();
        waitFor(() -> tags(activity).equals("绘本,音乐"));
        activity.findViewById(R.id.iv_start_search).performClick();
        assertEquals("请输入关键字之后再进行搜索", lastToast());
        // Besides the toast, no request with this code may reach the backend.
        assertFalse(backend.received().contains("101102103"));

        activity.findViewById(R.id.iv_search_delete).performClick();
        waitFor(() -> tags(activity).isEmpty());
        // Clearing empties the backend's history list as well as the view.
        assertEquals(0, backend.store.list("searchHistory").size());

        activity.findViewById(R.id.tv_search_cancel).performClick();
        // Cancel closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingFailsForAnUnknownUser() {
        // No login here, so the clear request has no known user and the screen shows its failure
        // toast.
        SearchActivity activity = open();
        activity.findViewById(R.id.iv_search_delete).performClick();
        waitFor(() -> "清空历史记录失败".equals(lastToast()));
    }
}
