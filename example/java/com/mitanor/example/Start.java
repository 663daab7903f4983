/*
 * Passes the command-line steps to ExampleRun through the example.steps property and runs it with
 * JUnitCore. It prints each failure's trace to stdout and exits with 0 on success or 1 otherwise.
 */
package com.mitanor.example;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the host example under Robolectric against the server stand-in.
 * Arguments are the player's steps (see ExampleRun); none runs a short default session.
 */
public class Start {
    public static void main(String[] args) {
        // With no arguments the joined string is empty, and ExampleRun uses its default steps.
        System.setProperty("example.steps", String.join(" ", args));
        // the SDK prints the stack traces of the errors it handles; the player's view is on stdout
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        Result result = JUnitCore.runClasses(ExampleRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
