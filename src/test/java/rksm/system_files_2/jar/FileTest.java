/*
 * Checks a jar entry File built from a jar path and entry name, or from one string holding both
 * around "!/". The three string forms give equal Files with one jar:file: URL. The entry's text
 * can be read through getJar with getJarEntry and through toURL. exists, isFile, isDirectory and
 * length come from the jar entry. A string without an entry is refused. Methods reach Clojure vars
 * in rksm.system-files.jar.File, looked up on each call.
 */
package rksm.system_files_2.jar;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.Var;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class FileTest {

    @TempDir
    Path dir;

    /** A jar holding dir/ and dir/a.clj with the text "(ns a)". */
    private String makeJar() throws Exception {
        String jar = dir.resolve("lib.jar").toString();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // The "dir/" entry holds no data; its trailing slash is what makes it a directory
            // entry for isDirectory.
            out.putNextEntry(new JarEntry("dir/"));
            out.putNextEntry(new JarEntry("dir/a.clj"));
            // Six UTF-8 bytes, which is the length 6 checked later.
            out.write("(ns a)".getBytes(StandardCharsets.UTF_8));
        }
        return jar;
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, so the loop stops there; it also stops on
            // a 0-byte read.
            for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void bothConstructorsAndEveryUrlFormGiveTheSameFile() throws Exception {
        String jar = makeJar();
        String url = "jar:file:" + jar + "!/dir/a.clj";
        File f = new File(jar, "dir/a.clj");

        assertEquals(url, f.getJarURLString());
        assertEquals("a.clj", f.getName());
        // The three forms are the full jar URL, the URL without "jar:", and a bare path with "!/";
        // each must equal f and give the full URL back.
        for (String path : new String[]{url, "file:" + jar + "!/dir/a.clj", jar + "!/dir/a.clj"}) {
            File g = new File(path);
            assertEquals(f, g);
            assertEquals(url, g.getJarURLString());
        }
    }

    @Test
    void entryTextReadsThroughGetJarAndThroughToURL() throws Exception {
        File f = new File("jar:file:" + makeJar() + "!/dir/a.clj");

        // The test closes the JarFile that getJar hands out.
        try (JarFile jar = f.getJar()) {
            assertEquals("(ns a)", read(jar.getInputStream(f.getJarEntry())));
        }
        assertEquals("(ns a)", read(f.toURL().openStream()));
        // toURI gives the same text as toURL.
        assertEquals(f.toURL().toString(), f.toURI().toString());
    }

    @Test
    void entriesAnswerFromTheJar() throws Exception {
        String jar = makeJar();

        File file = new File(jar, "dir/a.clj");
        assertTrue(file.exists());
        assertTrue(file.isFile());
        assertFalse(file.isDirectory());
        assertEquals(6, file.length());

        File directory = new File(jar, "dir/");
        assertTrue(directory.exists());
        assertFalse(directory.isFile());
        assertTrue(directory.isDirectory());

        File missingEntry = new File(jar, "dir/b.clj");
        // A missing entry gives a null JarEntry.
        assertNull(missingEntry.getJarEntry());
        File missingJar = new File(dir.resolve("none.jar").toString(), "dir/a.clj");
        // A missing entry and a whole missing jar both answer false and 0 rather than throwing.
        for (File missing : new File[]{missingEntry, missingJar}) {
            assertFalse(missing.exists());
            assertFalse(missing.isFile());
            assertFalse(missing.isDirectory());
            assertEquals(0, missing.length());
        }
    }

    @Test
    void aPathWithoutEntryIsRefused() {
        String path = dir.resolve("lib.jar").toString();
        // A path with no "!/" part is refused in the constructor, and the message names the path.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new File(path));
        assertTrue(e.getMessage().contains(path));
    }

    @Test
    void varsAreLookedUpOnEachCall() throws Exception {
        File f = new File(makeJar(), "dir/a.clj");
        // "-list-void" is the name tied to the no-argument list(), while "-list" takes both
        // overloads by arity.
        Var shared = (Var) Clojure.var("rksm.system-files.jar.File", "-list");
        Var suffixed = (Var) Clojure.var("rksm.system-files.jar.File", "-list-void");
        try {
            shared.bindRoot(new AFn() {
                public Object invoke(Object file) { return new String[]{"shared list()"}; }
                public Object invoke(Object file, Object filter) { return new String[]{"shared list(filter)"}; }
            });
            assertArrayEquals(new String[]{"shared list()"}, f.list());
            assertArrayEquals(new String[]{"shared list(filter)"}, f.list((d, n) -> true));

            // Once "-list-void" is bound, list() moves to it and list(filter) stays with "-list".
            suffixed.bindRoot(new AFn() {
                public Object invoke(Object file) { return new String[]{"list-void"}; }
            });
            assertArrayEquals(new String[]{"list-void"}, f.list());
            assertArrayEquals(new String[]{"shared list(filter)"}, f.list((d, n) -> true));
        } finally {
            shared.unbindRoot();
            suffixed.unbindRoot();
        }
        // Unbound, list() is java.io.File's: the jar URL names nothing on disk.
        assertNull(f.list());
    }
}
