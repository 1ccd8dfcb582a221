package com.torritor.sy.example;

import com.torritor.h5.core.AppTest;

import org.robolectric.annotation.Config;

/** Base of the example's tests: the game's own Application, so the H5 app's factory is not built in the process. */
@Config(application = ExampleApplication.class)
public abstract class ExampleTest extends AppTest {
}
