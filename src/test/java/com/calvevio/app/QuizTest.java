/*
 * Covers the exam screens reached from the "android-basics" course player: actquiz lists the exam
 * and its tries, and actquizquestion takes the answers while srtimequiz counts down. Setup signs
 * in, opens the course and waits until actquiz shows the exam's description. start and choose each
 * wait until the loading dialog has closed, so the following asserts see the server's answer. Some
 * tests edit the stored exam through server.exam before starting (its time limit or its
 * questions), or use up the tries through direct API calls, so the app meets states it did not
 * create.
 */
package com.calvevio.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/** The exam screens' jobs (actquiz, actquizquestion with srtimequiz), reached from the course player's exam row. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * This is the slug sent in exam-start and exam-end, and the one server.exam looks up.
     */
    static final String EXAM = "android-basics-exam";
    /**
     * The text of the control clicked to leave the quiz screen for the course player.
     */
    static final String BACK = "\uE5C8";
    ApiServer server;
    Host h;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8585);
        h = new Host();
        h.home(server);
        h.play("android-basics");
        openExam();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void openExam() {
        assertTrue(h.until(() -> h.screen().contains("آزمون فصل اول")));
        h.click("آزمون فصل اول");
        assertTrue(h.until(() -> h.top() instanceof actquiz && h.screen().contains("آزمون چهارگزینه‌ای فصل اول.")));
    }

    void start(String button) {
        assertTrue(h.until(() -> h.find(button) != null));
        h.click(button);
        // Waiting for the first option text with no dialog open ensures the questions have loaded.
        assertTrue(h.until(() -> h.top() instanceof actquizquestion && h.screen().contains("کاتلین") && h.dialog() == null));
    }

    /** Taps an option and waits for the server's answer. */
    void choose(String option) {
        h.click(option);
        assertTrue(h.until(() -> h.dialog() == null));
    }

    boolean chosen(String option) {
        // A chosen option shows the marker on the line just before its text. The newlines keep an
        // option from matching inside longer text.
        return h.screen().contains("\uE834\n" + option + "\n");
    }

    void useUpTriesElsewhere() throws Exception {
        // Signs in on its own and starts and ends the exam twice through the API, outside the app.
        // Per the later asserts, two tries use up the allowance.
        String token = Host.signIn(server, "09121234567");
        for (int i = 0; i < 2; i++) {
            Host.post(server, "exam-start", new JSONObject().put("slug", EXAM), token);
            Host.post(server, "exam-end", new JSONObject().put("slug", EXAM), token);
        }
    }

    @Test
    public void seeTheExamAndItsTries() throws Exception {
        assertTrue(h.until(() -> h.find("شرکت در آزمون") != null));
        assertFalse(h.screen().contains("سابقه تلاش‌های شما:"));

        useUpTriesElsewhere();
        // Leaving and reopening makes actquiz fetch the tries again.
        h.click(BACK);
        openExam();
        assertTrue(h.until(() -> h.screen().contains("تلاش ۲   (پایان یافته)")));
        String s = h.screen();
        // With no answers, both questions count as unanswered, so the score is 0 of 20 and the try
        // is marked failed.
        assertTrue(s.contains("سابقه تلاش‌های شما:\nتلاش ۱   (پایان یافته)\nرد شده\n بدون پاسخ\n۲\n تعداد غلط\n۰\n تعداد درست\n۰\nنمره شما:    ۰   از   ۲۰"));
        assertFalse(s.contains("شرکت در آزمون") || s.contains("ادامه آزمون"));
    }

    @Test
    public void chooseReplaceAndClearAnswers() {
        start("شرکت در آزمون");
        assertTrue(h.screen().contains("۱. زبان رسمی اندروید کدام است؟"));
        // Choosing another option in the same question replaces the first, and choosing the chosen
        // option again clears it.
        choose("کاتلین");
        assertTrue(chosen("کاتلین"));
        choose("پایتون");
        assertTrue(chosen("پایتون") && !chosen("کاتلین"));
        choose("main.ini");
        assertTrue(chosen("main.ini"));
        choose("main.ini");
        assertFalse(chosen("main.ini"));

        // Leave and come back: the server kept each answer, and the try goes on.
        h.back();
        assertTrue(h.dialogText().contains("قصد خروج از صفحه آزمون را دارید؟"));
        h.press("خروج");
        // Leaving keeps the try open, so actquiz lists try 1 as in progress and offers to continue
        // it.
        assertTrue(h.until(() -> h.screen().contains("تلاش ۱   (در حال برگزاری)\nدر انتظار")));
        start("ادامه آزمون");
        assertTrue(chosen("پایتون") && !chosen("کاتلین") && !chosen("main.ini"));
    }

    /** A card scrolled away and bound again to a question with fewer answers shows only that question's own. */
    @Test
    public void aReusedCardShowsOnlyItsQuestionsAnswers() throws Exception {
        // Gives the first question three more options and appends ten copies of the second (ids q3
        // to q12), making twelve questions. Cards then have to be reused while scrolling.
        org.json.JSONArray questions = server.exam(EXAM).getJSONArray("questions");
        for (int i = 7; i <= 9; i++)
            questions.getJSONObject(0).getJSONArray("items").put(new JSONObject().put("id", i).put("text", "گزینه " + i));
        for (int i = 3; i <= 12; i++)
            questions.put(new JSONObject(questions.getJSONObject(1).toString()).put("questionId", "q" + i));
        start("شرکت در آزمون");
        h.scrollToEnd();
        // The twelfth card is shown, and none of the extra options of question 1 leaks into it.
        assertTrue(Host.describe(h), h.screen().contains("۱۲. "));
        assertFalse(h.screen().contains("گزینه"));
    }

    @Test
    public void theCountdownEndsTheQuizByItself() throws Exception {
        // 0.05 minutes is a 3-second limit.
        server.exam(EXAM).put("minutes", 0.05);
        start("شرکت در آزمون");
        h.pass(1000);
        // After one second the timer reads 00:00 with two or three seconds left, depending on when
        // it ticked.
        assertTrue(h.screen().matches("(?s).*۰۰\n :\n۰۰\n: \n۰[۲۳]\n.*"));
        // The timer ends the try on its own within the 4000 ms wait, with both questions
        // unanswered.
        assertTrue(h.until(() -> h.screen().contains("نتیجه آزمون"), 4000));
        assertTrue(h.screen().contains(" بدون پاسخ\n۲\n"));
        // Once the result shows, the countdown service is no longer running.
        assertFalse(h.services.containsKey(Host.PKG + "srtimequiz"));
    }

    @Test
    public void endTheQuizAndSeeTheScore() {
        start("شرکت در آزمون");
        // One right and one wrong answer give 10 of 20 and a pass, per the asserts below.
        choose("کاتلین");
        choose("main.ini");
        h.scrollToEnd();
        assertTrue(h.until(() -> h.find("پایان آزمون") != null, 500));
        h.click("پایان آزمون");
        assertTrue(h.dialogText().contains("شما به ۲ سؤال از ۲ سؤال پاسخ داده‌اید."));
        h.press("پایان آزمون");
        assertTrue(h.until(() -> h.screen().contains("نتیجه آزمون")));
        assertTrue(h.screen().contains(" بدون پاسخ\n۰\n تعداد غلط\n۱\n تعداد درست\n۱\nنمره شما:    ۱۰   از   ۲۰"));
        // back from the result returns to the question screen, not to actquiz.
        h.back();
        assertTrue(h.top() instanceof actquizquestion);

        h.click("خروج از صفحه آزمون");
        assertTrue(h.until(() -> h.screen().contains("تلاش ۱   (پایان یافته)\nقبول شده")));
        assertTrue(h.screen().contains("نمره شما:    ۱۰   از   ۲۰"));
        assertTrue(h.find("شرکت در آزمون") != null);
    }

    @Test
    public void anAnswerAfterTheDeadlineEndsTheQuiz() throws Exception {
        server.exam(EXAM).put("minutes", 0.05);
        start("شرکت در آزمون");
        // Real time is used because the deadline is the server's: 3.1 s is past the 3-second
        // limit, so the answer is refused and the try ends.
        Thread.sleep(3100);
        h.click("کاتلین");
        assertTrue(h.until(() -> h.screen().contains("زمان آزمون به پایان رسیده است!")));
        assertTrue(h.until(() -> h.screen().contains("نتیجه آزمون")));
        assertTrue(h.screen().contains(" بدون پاسخ\n۲\n"));
    }

    @Test
    public void startRefusedOnceTheTriesAreUsedUp() throws Exception {
        assertTrue(h.until(() -> h.find("شرکت در آزمون") != null));
        // The tries are used up after actquiz has shown the start button, so the server refuses
        // the start and the refreshed list then hides the button.
        useUpTriesElsewhere();
        h.click("شرکت در آزمون");
        assertTrue(h.until(() -> h.dialogText().contains("تعداد دفعات مجاز شرکت در این آزمون به پایان رسیده است.")));
        h.press("بازگشت");
        assertTrue(h.until(() -> h.top() instanceof actquiz && h.screen().contains("تلاش ۲")));
        assertTrue(h.find("شرکت در آزمون") == null);
    }

    @Test
    public void networkErrorRetriesThenAnExpiredSessionLogsOut() throws Exception {
        // Returns to the course player first, so that reopening the exam is what meets the stopped
        // server.
        h.click(BACK);
        server.stop();
        h.click("آزمون فصل اول");
        assertTrue(h.until(() -> h.dialogText().contains("خطا در برقراری ارتباط با سرور!")));
        server = ApiServer.start(8585);   // a restarted server knows no session
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialogText().contains("نشست شما منقضی شده است")));
        h.press("خروج");
        assertTrue(h.until(() -> h.top() instanceof actlogin));
    }
}
