/*
 * Checks a .cljx File from outside: getClj and getCljs take out the forms marked for the other
 * platform, each instance keeps its own mode, constructors give the same path as java.io.File, a
 * missing file throws FileNotFoundException, and methods such as setReadable reach Clojure vars in
 * rksm.system-files.cljx.File that are looked up on each call. Bindings made on those vars are
 * undone before each test ends.
 */
package rksm.system_files_2.cljx;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.Keyword;
import clojure.lang.Var;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FileTest {

    @TempDir
    Path dir;

    /**
     * The trailing "\n" lets the expected text match the written file, which also ends each line
     * with a newline.
     */
    private static String lines(String... lines) {
        return String.join("\n", lines) + "\n";
    }

    @Test
    void annotationsAreTakenOutPerPlatform() throws Exception {
        Path source = dir.resolve("a.cljx");
        Files.write(source, lines(
                "(ns a)",
                "#+clj (def host :jvm)",
                "#+cljs (def host :js)",
                "#-clj (def only-cljs 1)",
                "#-cljs (def only-clj 2)",
                "#+cljs",
                "(defn f",
                "  [x] (inc x))",
                "(def v [1 #+clj 2 #+cljs {:a \")\"} \\) 'x])",
                "(def s \"#+clj in a string\") ; #+cljs in a comment").getBytes(StandardCharsets.UTF_8));
        File f = new File(source.toString());

        // Taken-out text turns into spaces of the same length, so lines and columns stay put:
        // "#+clj (def host :jvm)" keeps its form behind six spaces, and "#+cljs" on its own line
        // takes the whole defn below it, over three lines. In the vector, the ")" inside the
        // string and the \) character literal do not end the blanked map. Marks inside a string or
        // a ; comment stay as they are.
        assertEquals(lines(
                "(ns a)",
                "      (def host :jvm)",
                "                     ",
                "                       ",
                "       (def only-clj 2)",
                "      ",
                "       ",
                "              ",
                "(def v [1       2                 \\) 'x])",
                "(def s \"#+clj in a string\") ; #+cljs in a comment"), f.getClj());
        assertEquals(lines(
                "(ns a)",
                "                     ",
                "       (def host :js)",
                "      (def only-cljs 1)",
                "                       ",
                "      ",
                "(defn f",
                "  [x] (inc x))",
                "(def v [1                {:a \")\"} \\) 'x])",
                "(def s \"#+clj in a string\") ; #+cljs in a comment"), f.getCljs());
    }

    @Test
    void eachFileKeepsItsOwnMode() {
        // Two instances with no mode set, so a shared mode would show up as b's change reaching a.
        File a = new File("a.cljx");
        File b = new File("b.cljx");
        Keyword clj = Keyword.intern("clj");
        Keyword cljs = Keyword.intern("cljs");

        assertNull(a.getMode());
        // changeMode returns the mode it has just set.
        assertEquals(clj, a.changeMode(clj));
        assertEquals(cljs, b.changeMode(cljs));
        assertEquals(clj, a.getMode());
        assertEquals(cljs, b.getMode());
    }

    @Test
    void constructorsGiveJavaIoFilesPath() {
        java.io.File parent = dir.toFile();
        // Each of the four constructor forms is checked against the same java.io.File constructor.
        assertEquals(new java.io.File("src/a.cljx").getPath(), new File("src/a.cljx").getPath());
        assertEquals(new java.io.File("src", "a.cljx").getPath(), new File("src", "a.cljx").getPath());
        assertEquals(new java.io.File(parent, "a.cljx").getPath(), new File(parent, "a.cljx").getPath());
        assertEquals(new java.io.File(parent.toURI()).getPath(), new File(parent.toURI()).getPath());
    }

    @Test
    void aMissingFileIsNotFound() {
        File f = new File(dir.resolve("none.cljx").toString());
        assertThrows(FileNotFoundException.class, f::getClj);
    }

    @Test
    void varsAreLookedUpOnEachCall() throws Exception {
        Path source = dir.resolve("a.cljx");
        Files.write(source, new byte[0]);
        File f = new File(source.toString());
        List<String> calls = new ArrayList<>();
        // Both vars are bound and unbound here, so the finally block is needed to leave them
        // unbound for other tests.
        Var shared = (Var) Clojure.var("rksm.system-files.cljx.File", "-setReadable");
        Var suffixed = (Var) Clojure.var("rksm.system-files.cljx.File", "-setReadable-boolean");
        try {
            // With only the shared var bound, both the one- and two-argument calls reach it, told
            // apart by arity.
            shared.bindRoot(new AFn() {
                public Object invoke(Object file, Object readable) { return calls.add("shared " + readable); }
                public Object invoke(Object file, Object readable, Object ownerOnly) {
                    return calls.add("shared " + readable + " " + ownerOnly);
                }
            });
            f.setReadable(true);
            f.setReadable(true, false);
            // Binding the suffixed var while f already exists shows the vars are looked up at call
            // time: the one-argument call moves to it, while the two-argument call stays with the
            // shared var.
            suffixed.bindRoot(new AFn() {
                public Object invoke(Object file, Object readable) { return calls.add("suffixed " + readable); }
            });
            f.setReadable(false);
            f.setReadable(false, true);
        } finally {
            shared.unbindRoot();
            suffixed.unbindRoot();
        }
        // Unbound, setReadable is java.io.File's own and reaches no function.
        assertTrue(f.setReadable(true));
        // Four calls in order: two reach the shared var before the suffixed one is bound and one
        // after, so the suffixed var changes only the one-argument call.
        assertEquals(Arrays.asList("shared true", "shared true false", "suffixed false", "shared false true"), calls);
    }
}
