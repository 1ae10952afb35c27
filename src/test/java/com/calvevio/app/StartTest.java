package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String SERVER_ERROR = "خطا در برقراری ارتباط با سرور!";

    @Test
    public void splashShowsLogoTitleVersionThenServerErrorWhoseRetryAsksAgain() {
        Host h = new Host();
        h.launch();
        assertTrue(h.until(() -> h.screen().contains("آکادمی علی رضایی") && h.screen().contains("نسخه")));
        assertTrue(h.screen().startsWith("[image]"));
        // No server answers: config-app fails and the error dialog offers a retry.
        assertTrue(h.until(() -> h.dialogText().contains(SERVER_ERROR)));
        android.app.Dialog first = h.dialog();
        h.press("تلاش مجدد");
        assertTrue(h.until(() -> h.dialog() != null && h.dialog() != first && h.dialogText().contains(SERVER_ERROR)));
        assertEquals(main.class, h.top().getClass());
    }

    @Test
    public void downloadedFilesListIsReadBackAtStart() throws Exception {
        Host h = new Host();
        // Saved as srdownload saves it after a download.
        RandomAccessFile raf = new RandomAccessFile();
        raf.Initialize(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "listFiles", false);
        List files = new List();
        files.Initialize();
        files.Add(Common.createMap(new Object[] {"title", "جلسه اول", "fileName", "a1.mp4", "type", "video"}).getObject());
        raf.WriteB4XObject(files.getObject(), 0L);
        raf.Close();
        h.launch();
        assertEquals(1, starter._listfiles.getSize());
        assertEquals("a1.mp4", ((java.util.Map<?, ?>) starter._listfiles.Get(0)).get("fileName"));
        assertEquals(0, starter._downlist.getSize());
    }
}
