package com.torritor.sy.example;

import static org.junit.Assert.assertTrue;

import com.torritor.h5.core.H5App;
import com.torritor.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Job: error reports (an uncaught exception is reported with its trace, then the app exits, also when it ended the main thread). */
public class ErrorReportTest extends ExampleTest {

    @Test
    public void anUncaughtExceptionIsReportedThenTheAppExits() throws Exception {
        SyGame run = SyGame.start();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        }, "game-worker");
        worker.start();
        worker.join();

        H5App.waitFor("the error report", () -> StubServer.received("/data/exception").stream()
                .anyMatch(body -> body.contains("worker%20failed") || body.contains("worker+failed")));
        String report = StubServer.received("/data/exception").stream()
                .filter(body -> body.contains("IllegalStateException")).findFirst().orElse("");
        assertTrue(report, report.contains("appkey=h5wdjh2020") && report.contains("ErrorReportTest"));
        H5App.waitFor("the exit", () -> run.host.exit.exited);
    }

    @Test
    public void anUncaughtExceptionOnTheMainThreadEndsTheAppThoughItsLoopHasStopped() throws Exception {
        SyGame run = SyGame.start();
        // the exception ended the main thread's loop; the runtime hands it to the handler, nothing runs that loop again
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("main failed"));
        for (int i = 0; i < 100 && !run.host.exit.exited; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(run.host.exit.exited);
    }
}
