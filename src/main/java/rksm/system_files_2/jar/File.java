/*
 * Extends java.io.File so that file operations are handed to functions in the Clojure namespace
 * rksm.system-files.jar.File, each reached through a private var. Most methods fall back to the
 * inherited behaviour when their var is unbound. Loading the class first interns every var and
 * then loads the Clojure source, which is expected to bind them. Construction goes through the
 * -init function, whose result supplies both the path given to java.io.File and the value kept in
 * the paths field. Each delegating method reads its var on every call and passes this, plus any
 * arguments, to the function. Three methods, getJarURLString, getJar and getJarEntry, have no
 * fallback and throw when their function is missing.
 */
package rksm.system_files_2.jar;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class File extends java.io.File {

    /**
     * Interning creates the var if the namespace has not defined it yet, and a new var starts
     * unbound, which is why each method tests isBound before use. This one is read only by the
     * constructors, never by an instance method.
     */
    private final static Var initVar = Var.internPrivate("rksm.system-files.jar.File", "-init");
    private final static Var lastModifiedVar = Var.internPrivate("rksm.system-files.jar.File", "-lastModified");
    private final static Var isFileVar = Var.internPrivate("rksm.system-files.jar.File", "-isFile");
    private final static Var setReadOnlyVar = Var.internPrivate("rksm.system-files.jar.File", "-setReadOnly");
    /**
     * -list is the shared fallback for list() and list(FilenameFilter). It is invoked with one
     * argument from the first and two from the second, so a function bound here has to accept both
     * arities.
     */
    private final static Var listVar = Var.internPrivate("rksm.system-files.jar.File", "-list");
    private final static Var deleteVar = Var.internPrivate("rksm.system-files.jar.File", "-delete");
    private final static Var deleteOnExitVar = Var.internPrivate("rksm.system-files.jar.File", "-deleteOnExit");
    private final static Var getJarURLStringVar = Var.internPrivate("rksm.system-files.jar.File", "-getJarURLString");
    private final static Var toURIVar = Var.internPrivate("rksm.system-files.jar.File", "-toURI");
    private final static Var mkdirsVar = Var.internPrivate("rksm.system-files.jar.File", "-mkdirs");
    private final static Var getCanonicalPathVar = Var.internPrivate("rksm.system-files.jar.File", "-getCanonicalPath");
    private final static Var toStringVar = Var.internPrivate("rksm.system-files.jar.File", "-toString");
    private final static Var getPathVar = Var.internPrivate("rksm.system-files.jar.File", "-getPath");
    private final static Var getFreeSpaceVar = Var.internPrivate("rksm.system-files.jar.File", "-getFreeSpace");
    private final static Var getTotalSpaceVar = Var.internPrivate("rksm.system-files.jar.File", "-getTotalSpace");
    private final static Var getNameVar = Var.internPrivate("rksm.system-files.jar.File", "-getName");
    private final static Var renameToVar = Var.internPrivate("rksm.system-files.jar.File", "-renameTo");
    private final static Var canReadVar = Var.internPrivate("rksm.system-files.jar.File", "-canRead");
    private final static Var isDirectoryVar = Var.internPrivate("rksm.system-files.jar.File", "-isDirectory");
    private final static Var getParentVar = Var.internPrivate("rksm.system-files.jar.File", "-getParent");
    private final static Var isHiddenVar = Var.internPrivate("rksm.system-files.jar.File", "-isHidden");
    private final static Var setLastModifiedVar = Var.internPrivate("rksm.system-files.jar.File", "-setLastModified");
    private final static Var getUsableSpaceVar = Var.internPrivate("rksm.system-files.jar.File", "-getUsableSpace");
    private final static Var lengthVar = Var.internPrivate("rksm.system-files.jar.File", "-length");
    /**
     * Shared fallback for both setReadable overloads, called with (this, readable) or (this,
     * readable, ownerOnly), so it needs arities two and three.
     */
    private final static Var setReadableVar = Var.internPrivate("rksm.system-files.jar.File", "-setReadable");
    /**
     * Shared fallback for all three listFiles overloads: one call passes only this, while the
     * other two add a FilenameFilter or a FileFilter as the second argument.
     */
    private final static Var listFilesVar = Var.internPrivate("rksm.system-files.jar.File", "-listFiles");
    private final static Var toPathVar = Var.internPrivate("rksm.system-files.jar.File", "-toPath");
    /**
     * Shared fallback for both setWritable overloads, invoked with two or three arguments in the
     * same way as -setReadable.
     */
    private final static Var setWritableVar = Var.internPrivate("rksm.system-files.jar.File", "-setWritable");
    private final static Var canExecuteVar = Var.internPrivate("rksm.system-files.jar.File", "-canExecute");
    private final static Var createNewFileVar = Var.internPrivate("rksm.system-files.jar.File", "-createNewFile");
    private final static Var cloneVar = Var.internPrivate("rksm.system-files.jar.File", "-clone");
    private final static Var hashCodeVar = Var.internPrivate("rksm.system-files.jar.File", "-hashCode");
    private final static Var canWriteVar = Var.internPrivate("rksm.system-files.jar.File", "-canWrite");
    private final static Var existsVar = Var.internPrivate("rksm.system-files.jar.File", "-exists");
    private final static Var getParentFileVar = Var.internPrivate("rksm.system-files.jar.File", "-getParentFile");
    /**
     * Consulted only by compareTo(File), after -compareTo-File, and always invoked with two
     * arguments.
     */
    private final static Var compareToVar = Var.internPrivate("rksm.system-files.jar.File", "-compareTo");
    private final static Var getJarVar = Var.internPrivate("rksm.system-files.jar.File", "-getJar");
    private final static Var getJarEntryVar = Var.internPrivate("rksm.system-files.jar.File", "-getJarEntry");
    /**
     * Shared fallback for both setExecutable overloads, with two or three arguments.
     */
    private final static Var setExecutableVar = Var.internPrivate("rksm.system-files.jar.File", "-setExecutable");
    private final static Var getAbsolutePathVar = Var.internPrivate("rksm.system-files.jar.File", "-getAbsolutePath");
    private final static Var getAbsoluteFileVar = Var.internPrivate("rksm.system-files.jar.File", "-getAbsoluteFile");
    private final static Var equalsVar = Var.internPrivate("rksm.system-files.jar.File", "-equals");
    private final static Var toURLVar = Var.internPrivate("rksm.system-files.jar.File", "-toURL");
    private final static Var isAbsoluteVar = Var.internPrivate("rksm.system-files.jar.File", "-isAbsolute");
    private final static Var mkdirVar = Var.internPrivate("rksm.system-files.jar.File", "-mkdir");
    private final static Var getCanonicalFileVar = Var.internPrivate("rksm.system-files.jar.File", "-getCanonicalFile");
    /**
     * The overload-specific vars from here on take priority over the generic var with the same
     * base name. For example, list(filter) tries -list-FilenameFilter, then -list, then
     * java.io.File.list(filter).
     */
    private final static Var listFilenameFilterVar = Var.internPrivate("rksm.system-files.jar.File", "-list-FilenameFilter");
    private final static Var listVoidVar = Var.internPrivate("rksm.system-files.jar.File", "-list-void");
    private final static Var setReadableBooleanVar = Var.internPrivate("rksm.system-files.jar.File", "-setReadable-boolean");
    private final static Var setReadableBooleanBooleanVar = Var.internPrivate("rksm.system-files.jar.File", "-setReadable-boolean-boolean");
    private final static Var listFilesFilenameFilterVar = Var.internPrivate("rksm.system-files.jar.File", "-listFiles-FilenameFilter");
    private final static Var listFilesVoidVar = Var.internPrivate("rksm.system-files.jar.File", "-listFiles-void");
    private final static Var listFilesFileFilterVar = Var.internPrivate("rksm.system-files.jar.File", "-listFiles-FileFilter");
    private final static Var setWritableBooleanVar = Var.internPrivate("rksm.system-files.jar.File", "-setWritable-boolean");
    private final static Var setWritableBooleanBooleanVar = Var.internPrivate("rksm.system-files.jar.File", "-setWritable-boolean-boolean");
    private final static Var compareToFileVar = Var.internPrivate("rksm.system-files.jar.File", "-compareTo-File");
    private final static Var setExecutableBooleanVar = Var.internPrivate("rksm.system-files.jar.File", "-setExecutable-boolean");
    private final static Var setExecutableBooleanBooleanVar = Var.internPrivate("rksm.system-files.jar.File", "-setExecutable-boolean-boolean");

    static {
        // Static initializers run in textual order, so every var above already exists when the
        // Clojure source loads and binds them. The leading slash makes the resource path
        // root-relative for clojure.core/load. Any exception thrown here fails initialization of
        // the class.
        RT.var("clojure.core", "load").invoke("/rksm/system_files/jar/File");
    }

    /**
     * Set once per instance from the second item of the -init result. It is public so the Clojure
     * functions, which receive this as their first argument, can read it; its shape is whatever
     * -init returns.
     */
    public final Object paths;

    /** Calls the init method in the underlying clojure code and returns its result:
     * the super constructor arguments and the value for the paths field. */
    private static Object callInit(String path) {

        // Unlike the instance methods, this lookup has no fallback, because without -init there is
        // no path for the super constructor and no value for paths.
        IFn code = (IFn) (initVar.isBound() ? initVar.get() : null);
        if (code == null) throw new UnsupportedOperationException("rksm.system-files.jar.File/-init not defined");

        // The private constructor consumes the result: item 0 must be a sequence whose first
        // element is a String, and item 1 becomes paths.
        return code.invoke(path);
    }

    /** Calls the init method in the underlying clojure code and returns its result:
     * the super constructor arguments and the value for the paths field. */
    private static Object callInit(String parent, String child) {
        IFn code = (IFn) (initVar.isBound() ? initVar.get() : null);
        if (code == null) throw new UnsupportedOperationException("rksm.system-files.jar.File/-init not defined");

        // The function receives both strings and must return the same two-item shape, so -init has
        // to support both one and two arguments.
        return code.invoke(parent, child);
    }

    /**
     * Both public constructors compute the init result in a static call and pass it on through
     * this(...). Java requires the super call to come first, and chaining through a private
     * constructor is what lets the helper run before it.
     */
    public File(String parent, String child) {
        this(callInit(parent, child));
    }

    public File(String pathname) {
        this(callInit(pathname));
    }

    private File(Object initResult) {
        // Only the first element of the first item reaches java.io.File, so any further super
        // arguments are ignored. For an init result [["x.jar"] p], super receives "x.jar" and
        // paths becomes p.
        super((String) RT.nth(RT.nth(initResult, 0), 0));
        paths = RT.nth(initResult, 1);
    }

    // Each override uses the clojure implementation when its var is bound
    // and falls back to java.io.File otherwise.

    public long lastModified() {
        // Because the function is fetched on every call rather than cached, redefining
        // -lastModified in the running namespace takes effect on the next call.
        IFn code = (IFn) (lastModifiedVar.isBound() ? lastModifiedVar.get() : null);

        if (code == null) return super.lastModified();

        // Casting to Number accepts any numeric return, such as a Clojure Long or an Integer, and
        // longValue converts it; a nil return raises NullPointerException.
        return ((Number) (code.invoke(this))).longValue();
    }

    public boolean isFile() {
        IFn code = (IFn) (isFileVar.isBound() ? isFileVar.get() : null);

        if (code == null) return super.isFile();

        // The Object result is cast to Boolean and auto-unboxed, so the function must return a
        // real Boolean: nil raises NullPointerException and any other type raises
        // ClassCastException. The same holds for every boolean method below.
        return (Boolean) (code.invoke(this));
    }

    public boolean setReadOnly() {
        IFn code = (IFn) (setReadOnlyVar.isBound() ? setReadOnlyVar.get() : null);

        if (code == null) return super.setReadOnly();

        return (Boolean) (code.invoke(this));
    }

    @Override
    public String[] list() {
        // The lookup order is -list-void, then -list, then java.io.File.list(). The first bound
        // var wins, and the later ones are not consulted.
        IFn code = (IFn) (listVoidVar.isBound() ? listVoidVar.get() : null);

        if (code == null) code = (IFn) (listVar.isBound() ? listVar.get() : null);
        if (code == null) return super.list();

        // The cast requires a Java String array; a Clojure vector returned here raises
        // ClassCastException.
        return (String[]) (code.invoke(this));
    }

    @Override
    public boolean delete() {
        IFn code = (IFn) (deleteVar.isBound() ? deleteVar.get() : null);

        if (code == null) return super.delete();

        return (Boolean) code.invoke(this);
    }

    public void deleteOnExit() {
        IFn code = (IFn) (deleteOnExitVar.isBound() ? deleteOnExitVar.get() : null);

        // The function's return value is discarded because the method returns void.
        if (code != null) code.invoke(this);
        else super.deleteOnExit();
    }

    public String getJarURLString() {
        IFn code = (IFn) (getJarURLStringVar.isBound() ? getJarURLStringVar.get() : null);

        // Like getJar and getJarEntry, this method has nothing in java.io.File to fall back on, so
        // calling it while the function is unbound throws UnsupportedOperationException.
        if (code == null) throw new UnsupportedOperationException("getJarURLString (rksm.system-files.jar.File/-getJarURLString" +
                " not defined?)");

        return (String) code.invoke(this);
    }

    @Override
    public URI toURI() {
        IFn code = (IFn) (toURIVar.isBound() ? toURIVar.get() : null);

        if (code == null) return super.toURI();

        return (URI) code.invoke(this);
    }

    public JarFile getJar() {
        IFn code = (IFn) (getJarVar.isBound() ? getJarVar.get() : null);

        if (code == null) throw new UnsupportedOperationException("getJar (rksm.system-files.jar.File/-getJar not defined?)");

        // The JarFile comes straight from the function, and this class keeps no reference to it.
        return (JarFile) code.invoke(this);
    }

    public JarEntry getJarEntry() {
        IFn code = (IFn) (getJarEntryVar.isBound() ? getJarEntryVar.get() : null);

        if (code == null) throw new UnsupportedOperationException("getJarEntry (rksm.system-files.jar.File/-getJarEntry not defined?)");

        return (JarEntry) code.invoke(this);
    }
    
    @Override
    public boolean exists() {
        IFn code = (IFn) (existsVar.isBound() ? existsVar.get() : null);

        if (code == null) return super.exists();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public boolean mkdirs() {
        IFn code = (IFn) (mkdirsVar.isBound() ? mkdirsVar.get() : null);

        if (code == null) return super.mkdirs();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public String getCanonicalPath() {
        IFn code = (IFn) (getCanonicalPathVar.isBound() ? getCanonicalPathVar.get() : null);

        // The override drops the IOException that java.io.File declares, so the inherited failure
        // is rethrown through sneakyThrow and reaches callers as an undeclared checked exception.
        if (code == null) {
            try {
                return super.getCanonicalPath();
            } catch (IOException e) {
                // sneakyThrow itself already throws. Writing throw in front of it only satisfies
                // the compiler's definite-return check, so its return value is never used.
                throw sneakyThrow(e);
            }
        }

        return (String) code.invoke(this);
    }
    
    @Override
    public String toString() {
        IFn code = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);

        // java.io.File.toString returns getPath(), which dispatches to the override below. With
        // -toString unbound, the text therefore still comes from -getPath whenever that var is
        // bound.
        if (code == null) return super.toString();

        return (String) code.invoke(this);
    }
    
    @Override
    public String getPath() {
        IFn code = (IFn) (getPathVar.isBound() ? getPathVar.get() : null);

        if (code == null) return super.getPath();

        return (String) code.invoke(this);
    }
    
    @Override
    public long getFreeSpace() {
        IFn code = (IFn) (getFreeSpaceVar.isBound() ? getFreeSpaceVar.get() : null);

        if (code == null) return super.getFreeSpace();

        // As in lastModified, any Number is accepted and widened or narrowed to long by longValue.
        return ((Number) code.invoke(this)).longValue();
    }
    
    @Override
    public long getTotalSpace() {
        IFn code = (IFn) (getTotalSpaceVar.isBound() ? getTotalSpaceVar.get() : null);

        if (code == null) return super.getTotalSpace();

        return ((Number) code.invoke(this)).longValue();
    }
    
    @Override
    public String getName() {
        IFn code = (IFn) (getNameVar.isBound() ? getNameVar.get() : null);

        if (code == null) return super.getName();

        return (String) code.invoke(this);
    }
    
    @Override
    public boolean renameTo(java.io.File dest) {
        IFn code = (IFn) (renameToVar.isBound() ? renameToVar.get() : null);

        if (code == null) return super.renameTo(dest);

        // dest is passed as is to the function as the second argument, and it may be any
        // java.io.File, not only this class.
        return (Boolean) code.invoke(this, dest);
    }
    
    @Override
    public boolean canRead() {
        IFn code = (IFn) (canReadVar.isBound() ? canReadVar.get() : null);

        if (code == null) return super.canRead();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public boolean isDirectory() {
        IFn code = (IFn) (isDirectoryVar.isBound() ? isDirectoryVar.get() : null);

        if (code == null) return super.isDirectory();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public String getParent() {
        IFn code = (IFn) (getParentVar.isBound() ? getParentVar.get() : null);

        if (code == null) return super.getParent();

        return (String) code.invoke(this);
    }
    
    @Override
    public boolean isHidden() {
        IFn code = (IFn) (isHiddenVar.isBound() ? isHiddenVar.get() : null);

        if (code == null) return super.isHidden();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public boolean setLastModified(long time) {
        IFn code = (IFn) (setLastModifiedVar.isBound() ? setLastModifiedVar.get() : null);

        if (code == null) return super.setLastModified(time);

        // time is boxed to a Long for the Object-typed invoke call.
        return (Boolean) code.invoke(this, time);
    }
    
    @Override
    public long getUsableSpace() {
        IFn code = (IFn) (getUsableSpaceVar.isBound() ? getUsableSpaceVar.get() : null);

        if (code == null) return super.getUsableSpace();

        return ((Number) code.invoke(this)).longValue();
    }
    
    @Override
    public long length() {
        IFn code = (IFn) (lengthVar.isBound() ? lengthVar.get() : null);

        if (code == null) return super.length();

        return ((Number) code.invoke(this)).longValue();
    }
    
    @Override
    public boolean setReadable(boolean readable) {
        IFn code = (IFn) (setReadableBooleanVar.isBound() ? setReadableBooleanVar.get() : null);

        // For example, with only -setReadable bound, setReadable(true) calls it with (this, true),
        // while setReadable(true, false) calls it with (this, true, false).
        if (code == null) code = (IFn) (setReadableVar.isBound() ? setReadableVar.get() : null);
        if (code == null) return super.setReadable(readable);

        return (Boolean) code.invoke(this, readable);
    }
    
    @Override
    public boolean setExecutable(boolean executable) {
        IFn code = (IFn) (setExecutableBooleanVar.isBound() ? setExecutableBooleanVar.get() : null);

        if (code == null) code = (IFn) (setExecutableVar.isBound() ? setExecutableVar.get() : null);
        if (code == null) return super.setExecutable(executable);

        return (Boolean) code.invoke(this, executable);
    }
    
    @Override
    public URL toURL() {
        IFn code = (IFn) (toURLVar.isBound() ? toURLVar.get() : null);

        if (code == null) {
            try {
                return super.toURL();
            } catch (MalformedURLException e) {
                // The MalformedURLException declared by the inherited toURL is rethrown
                // undeclared, in the same way as the IOException in getCanonicalPath.
                throw sneakyThrow(e);
            }
        }

        return (URL) code.invoke(this);
    }
    
    @Override
    public boolean mkdir() {
        IFn code = (IFn) (mkdirVar.isBound() ? mkdirVar.get() : null);

        if (code == null) return super.mkdir();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public java.io.File getCanonicalFile() {
        IFn code = (IFn) (getCanonicalFileVar.isBound() ? getCanonicalFileVar.get() : null);

        if (code == null) {
            try {
                return super.getCanonicalFile();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        // The cast accepts a plain java.io.File or an instance of this class, so callers cannot
        // assume the canonical file still delegates to Clojure.
        return (java.io.File) code.invoke(this);
    }
    
    @Override
    public String[] list(FilenameFilter filter) {
        IFn code = (IFn) (listFilenameFilterVar.isBound() ? listFilenameFilterVar.get() : null);

        // The generic -list receives the filter as its second argument here, whereas list() gives
        // it only this.
        if (code == null) code = (IFn) (listVar.isBound() ? listVar.get() : null);
		if (code == null) return super.list(filter);

        return (String[]) code.invoke(this, filter);
    }    
    
    @Override
    public boolean setReadable(boolean readable, boolean ownerOnly) {
        IFn code = (IFn) (setReadableBooleanBooleanVar.isBound() ? setReadableBooleanBooleanVar.get() : null);

        if (code == null) code = (IFn) (setReadableVar.isBound() ? setReadableVar.get() : null);
        if (code == null) return super.setReadable(readable, ownerOnly);

        // Both flags are boxed and passed in order, after this.
        return (Boolean) code.invoke(this, readable, ownerOnly);
    }
    
    @Override
    public boolean setWritable(boolean writable, boolean ownerOnly) {
        IFn code = (IFn) (setWritableBooleanBooleanVar.isBound() ? setWritableBooleanBooleanVar.get() : null);

        if (code == null) code = (IFn) (setWritableVar.isBound() ? setWritableVar.get() : null);
        if (code == null) return super.setWritable(writable, ownerOnly);

        // Same three-argument call as setReadable(boolean, boolean), with -setWritable as the
        // shared fallback.
        return (Boolean) code.invoke(this, writable, ownerOnly);
    }
    
    @Override
    public int hashCode() {
        IFn code = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);

        if (code == null) return super.hashCode();

        // intValue keeps only the low 32 bits of a long result, so a function returning 4294967301
        // (2^32 + 5) gives hash 5. Because equals is delegated separately, -hashCode and -equals
        // must agree for hash-based collections to behave.
        return ((Number) code.invoke(this)).intValue();
    }
    
    @Override
    public boolean canWrite() {
        IFn code = (IFn) (canWriteVar.isBound() ? canWriteVar.get() : null);

        if (code == null) return super.canWrite();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public java.io.File[] listFiles(FilenameFilter filenameFilter) {
        IFn code = (IFn) (listFilesFilenameFilterVar.isBound() ? listFilesFilenameFilterVar.get() : null);

        if (code == null) code = (IFn) (listFilesVar.isBound() ? listFilesVar.get() : null);
        // The inherited listFiles returns plain java.io.File children, not instances of this
        // class.
        if (code == null) return super.listFiles(filenameFilter);

        return (java.io.File[]) code.invoke(this, filenameFilter);
    }

    @Override
    public java.io.File[] listFiles() {
        IFn code = (IFn) (listFilesVoidVar.isBound() ? listFilesVoidVar.get() : null);

        // -listFiles-void is preferred; the generic -listFiles receives only this here.
        if (code == null) code = (IFn) (listFilesVar.isBound() ? listFilesVar.get() : null);
        if (code == null) return super.listFiles();

        return (java.io.File[]) code.invoke(this);
    }

    @Override
    public java.io.File[] listFiles(FileFilter fileFilter) {
        IFn code = (IFn) (listFilesFileFilterVar.isBound() ? listFilesFileFilterVar.get() : null);

        // The FileFilter occupies the same second-argument position as the FilenameFilter in the
        // overload above. A shared -listFiles therefore has to tell the two filter types apart
        // itself.
        if (code == null) code = (IFn) (listFilesVar.isBound() ? listFilesVar.get() : null);
        if (code == null) return super.listFiles(fileFilter);

        return (java.io.File[]) code.invoke(this, fileFilter);
    }
    
    @Override
    public java.io.File getParentFile() {
        IFn code = (IFn) (getParentFileVar.isBound() ? getParentFileVar.get() : null);

        if (code == null) return super.getParentFile();

        return (java.io.File) code.invoke(this);
    }
    
    @Override
    public int compareTo(java.io.File other) {
        IFn code = (IFn) (compareToFileVar.isBound() ? compareToFileVar.get() : null);

        // -compareTo-File is tried before -compareTo; the int result comes from intValue of the
        // returned Number.
        if (code == null) code = (IFn) (compareToVar.isBound() ? compareToVar.get() : null);
        if (code == null) return super.compareTo(other);

        return ((Number) code.invoke(this, other)).intValue();
    }

    @Override
    public Path toPath() {
        IFn code = (IFn) (toPathVar.isBound() ? toPathVar.get() : null);

        // The inherited toPath resolves the path stored by the super constructor, that is, the
        // first element of the -init result.
        if (code == null) return super.toPath();

        return (Path) code.invoke(this);
    }
    
    @Override
    public boolean equals(Object other) {
        IFn code = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);

        // other may be null or any non-File object, and it is passed to the function unchanged.
        if (code == null) return super.equals(other);

        return (Boolean) code.invoke(this, other);
    }
    
    @Override
    public boolean canExecute() {
        IFn code = (IFn) (canExecuteVar.isBound() ? canExecuteVar.get() : null);

        if (code == null) return super.canExecute();

        return (Boolean) code.invoke(this);
    }
    
    @Override
    public boolean isAbsolute() {
        IFn code = (IFn) (isAbsoluteVar.isBound() ? isAbsoluteVar.get() : null);

        if (code == null) return super.isAbsolute();

        return (Boolean) code.invoke(this);
    }

    @Override
    public boolean setWritable(boolean writable) {
        IFn code = (IFn) (setWritableBooleanVar.isBound() ? setWritableBooleanVar.get() : null);

        if (code == null) code = (IFn) (setWritableVar.isBound() ? setWritableVar.get() : null);
        // With neither setWritable var bound, the call goes straight to
        // java.io.File.setWritable(boolean).
        if (code == null) return super.setWritable(writable);

        return (Boolean) code.invoke(this, writable);
    }

    @Override
    public boolean createNewFile() {
        IFn code = (IFn) (createNewFileVar.isBound() ? createNewFileVar.get() : null);

        // The IOException from the inherited createNewFile is rethrown undeclared.
        if (code == null) {
            try {
                return super.createNewFile();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        return (Boolean) code.invoke(this);
    }

    @Override
    public String getAbsolutePath() {
        IFn code = (IFn) (getAbsolutePathVar.isBound() ? getAbsolutePathVar.get() : null);

        if (code == null) return super.getAbsolutePath();

        return (String) code.invoke(this);
    }

    @Override
    public java.io.File getAbsoluteFile() {
        IFn code = (IFn) (getAbsoluteFileVar.isBound() ? getAbsoluteFileVar.get() : null);

        if (code == null) return super.getAbsoluteFile();

        return (java.io.File) code.invoke(this);
    }

    @Override
    public Object clone() {
        IFn code = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
        if (code == null) {
            try {
                // Object.clone throws CloneNotSupportedException unless the class implements
                // Cloneable, and that exception is rethrown undeclared.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                throw sneakyThrow(e);
            }
        }
        // Unlike the other methods, the function's result is returned without a cast.
        return code.invoke(this);
    }

    @Override
    public boolean setExecutable(boolean executable, boolean ownerOnly) {
        IFn code = (IFn) (setExecutableBooleanBooleanVar.isBound() ? setExecutableBooleanBooleanVar.get() : null);

        if (code == null) code = (IFn) (setExecutableVar.isBound() ? setExecutableVar.get() : null);
        if (code == null) return super.setExecutable(executable, ownerOnly);

        return (Boolean) code.invoke(this, executable, ownerOnly);
    }

    /**
     * Runs the inherited exists check directly, skipping the -exists delegation. This lets Clojure
     * code test the path given to the super constructor without re-entering its own -exists
     * function.
     */
    public boolean super_exists() {
        return super.exists();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the checked exception propagates unchanged and
        // unwrapped. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
