package com.zenverex.gtouch.sdk;

/** The SDK module's resource ids under the name the code uses: the ids of the merged table (R). */
public final class AppResources {
    public static class color extends R.color { }
    public static class dimen extends R.dimen { }
    public static class drawable extends R.drawable { }
    public static class id extends R.id { }
    public static class layout extends R.layout { }
    public static class string extends R.string { }
    public static class style extends R.style { }
    public static class styleable extends R.styleable { }
}
