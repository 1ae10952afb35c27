package com.calvevio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/** Courses and teachers (the user's courses, the teachers, a teacher's page, a course's page), opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    ApiServer server;
    Host h;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8585);
        h = new Host();
        h.home(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myCourseOpensInThePlayer() {
        h.play("android-basics");
        assertTrue(h.until(() -> h.top() instanceof actcourseplay));
        assertEquals("android-basics", h.top().getIntent().getStringExtra("slug"));
    }
}
