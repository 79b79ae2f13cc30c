/*
 * Debug logging gated by the static isOpenLog flag, which copies the private LOG value (false)
 * when the class loads, so nothing prints unless isOpenLog is changed at runtime. Log and Log2
 * prefix the message with "[file | line | method]" taken from a fresh stack trace. Log_StackTrace2
 * prints a whole trace.
 */
package com.selrelio.my;

public abstract class MyLog {


    private static boolean LOG = false;

    /**
     * Public and non-final, so other code can switch logging on. Changing LOG later would have no
     * effect.
     */
    public static boolean isOpenLog = LOG;

    public static void Log(String mgs) {
        if(isOpenLog){
            Exception e = new Exception();
            // Frame 0 is Log itself, so frame 1 is the method that called Log.
            StackTraceElement t = e.getStackTrace()[1];

            StringBuffer b = new StringBuffer("[");
            b.append(t.getFileName());
            b.append(" | ");
            b.append(t.getLineNumber());

            b.append(" | ");
            b.append(t.getMethodName());

            b.append("]");

            System.err.println(b.toString() + "::" + mgs);
        }

    }


    public static void Log2(String mgs) {
        if(isOpenLog){
            Exception e = new Exception();
            // Frame 2 skips one more level, so a helper that wraps Log2 has its own caller
            // reported rather than itself.
            StackTraceElement t = e.getStackTrace()[2];

            StringBuffer b = new StringBuffer("[");
            b.append(t.getFileName());
            b.append(" | ");
            b.append(t.getLineNumber());

            b.append(" | ");
            b.append(t.getMethodName());

            b.append("]");

            System.err.println(b.toString() + "::" + mgs);
        }

    }


    public static void Log_StackTrace(String mgs) {
    }


    /**
     * 之打印错误log
     */
    public static void Log_StackTrace2(String mgs) {
        if(isOpenLog){
            System.out.println();
            // The exception is created only to carry the message and trace. printStackTrace writes
            // to standard error, while the blank line above goes to standard output.
            Exception e = new Exception(mgs);
            e.printStackTrace();
        }
    }



}
