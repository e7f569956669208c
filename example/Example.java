import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Prints what the library makes of jar entries and of a .cljx file.
 * Arguments: one or more jar URLs (jar:file:/abs/path/lib.jar!/dir/a.clj), then a .cljx path.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The last argument is always the .cljx path, so jar URLs stop one short of it. With a
        // single argument no jar entry is printed.
        for (int i = 0; i < args.length - 1; i++) {
            rksm.system_files_2.jar.File entry = new rksm.system_files_2.jar.File(args[i]);
            if (!entry.exists()) {
                System.out.println(args[i] + ": exists=false");
                continue;
            }
            System.out.println("getJarURLString=" + entry.getJarURLString());
            System.out.println("exists=true isFile=" + entry.isFile() + " length=" + entry.length());
            // The entry is read again through its jar: URL, independent of the File methods above.
            try (InputStream in = entry.toURL().openStream()) {
                System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        rksm.system_files_2.cljx.File cljx = new rksm.system_files_2.cljx.File(args[args.length - 1]);
        System.out.println("getClj:\n" + cljx.getClj());
        System.out.println("getCljs:\n" + cljx.getCljs());
    }
}
