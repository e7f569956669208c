/*
 * Subclasses java.io.File so that construction and nearly every inherited method can be taken over
 * by functions in the rksm.system-files.cljx.File Clojure namespace. Each public constructor first
 * calls -init, which must return a pair: the arguments for a java.io.File constructor, and a value
 * kept in the mode field. Each override looks up its var on every call, invokes the function with
 * this and the arguments when bound, and otherwise runs the java.io.File behavior. The four
 * methods java.io.File lacks throw UnsupportedOperationException instead. Methods whose superclass
 * versions throw checked exceptions rethrow them undeclared through sneakyThrow.
 */
package rksm.system_files_2.cljx;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class File extends java.io.File {

    /**
     * Element 1 of the pair -init returns; being final, it is assigned exactly once, by whichever
     * private constructor runs.
     */
    public final Object mode;


    /**
     * Static fields are initialized in textual order before the static block near the end of the
     * class, so this var and every other one are interned, though still unbound, before the
     * implementation namespace is loaded and defines them.
     */
    private static final Var initVar = Var.internPrivate("rksm.system-files.cljx.File", "-init");
    /**
     * Packs the public constructor's own arguments into a seq and applies -init to them. For
     * example, new File("a", "b") calls -init with "a" and "b". With -init undefined no instance
     * can be built, since every public constructor runs through here.
     */
    private static Object initOf(Object... args) {
        // The isBound test turns an undefined function into null; every override below uses the
        // same test to pick its fallback.
        IFn f = (initVar.isBound() ? (IFn)initVar.get() : null);
        if (f == null)
            throw new UnsupportedOperationException("rksm.system-files.cljx.File/-init not defined");
        return f.applyTo(RT.seq(args));
    }


    /**
     * Java requires the super call to come first in a constructor, so -init is evaluated as an
     * argument of this(...) before any constructor body runs.
     */
    public File(java.lang.String parent, java.lang.String child) {
        this(initOf(parent, child), parent, child);
    }
    
    public File(java.lang.String pathname) {
        this(initOf(pathname), pathname);
    }

    public File(java.io.File parent, java.lang.String child) {
        this(initOf(parent, child), parent, child);
    }

    /**
     * -init receives the URI itself, and its pair must hold a URI in the place the private URI
     * constructor reads.
     */
    public File(java.net.URI uri) {
        this(initOf(uri), uri);
    }

    // -init yields [super-constructor-args mode]; the original arguments only select the matching super constructor
    private File(Object state, java.lang.String parent, java.lang.String child) {
        // The first element of state must be indexable and hold two Strings; a wrong type fails
        // with ClassCastException and a short vector with an index error. For example, a result of
        // [["/tmp" "a.cljx"] :m] gives super("/tmp", "a.cljx") and mode :m.
        super((String) RT.nth(RT.nth(state, 0), 0),
              (String) RT.nth(RT.nth(state, 0), 1));
        mode = RT.nth(state, 1);
    }

    private File(Object state, java.lang.String pathname) {
        // Only index 0 of the inner vector is read, so any further elements are ignored.
        super((String) RT.nth(RT.nth(state, 0), 0));
        mode = RT.nth(state, 1);
    }

    private File(Object state, java.io.File parent, java.lang.String child) {
        // Here the first inner element must be a java.io.File rather than a String.
        super((java.io.File) RT.nth(RT.nth(state, 0), 0),
              (java.lang.String) RT.nth(RT.nth(state, 0), 1));
        mode = RT.nth(state, 1);
    }

    private File(Object state, java.net.URI uri) {
        // The URI returned by -init must meet java.io.File's URI constructor rules, an absolute
        // file-scheme URI, or that constructor throws IllegalArgumentException.
        super((java.net.URI) RT.nth(RT.nth(state, 0), 0));
        mode =  RT.nth(state, 1);
    }



    private static final Var getAbsolutePathVar = Var.internPrivate("rksm.system-files.cljx.File", "-getAbsolutePath");
    /**
     * The var is read on each call, not cached, so redefining the Clojure function takes effect on
     * existing instances at their next call.
     */
    public java.lang.String getAbsolutePath() {
        IFn f = (getAbsolutePathVar.isBound() ? (IFn)getAbsolutePathVar.get() : null);
        // A bound function must return a String; any other type fails at this cast with
        // ClassCastException.
        if (f != null) return (String) f.invoke(this);
        return super.getAbsolutePath();
    }

    private static final Var setReadOnlyVar = Var.internPrivate("rksm.system-files.cljx.File", "-setReadOnly");
    public boolean setReadOnly() {
        IFn f = (setReadOnlyVar.isBound() ? (IFn)setReadOnlyVar.get() : null);
        // The function must return a java.lang.Boolean; returning nil makes the unboxing throw
        // NullPointerException.
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.setReadOnly();
    }

    private static final Var toURIVar = Var.internPrivate("rksm.system-files.cljx.File", "-toURI");
    public java.net.URI toURI() {
        IFn f = (toURIVar.isBound() ? (IFn)toURIVar.get() : null);
        if (f != null) return (java.net.URI) f.invoke(this);
        return super.toURI();
    }

    private static final Var renameToVar = Var.internPrivate("rksm.system-files.cljx.File", "-renameTo");
    public boolean renameTo(java.io.File dest) {
        IFn f = (renameToVar.isBound() ? (IFn)renameToVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this, dest)).booleanValue();
        return super.renameTo(dest);
    }

    private static final Var getUsableSpaceVar = Var.internPrivate("rksm.system-files.cljx.File", "-getUsableSpace");
    public long getUsableSpace() {
        IFn f = (getUsableSpaceVar.isBound() ? (IFn)getUsableSpaceVar.get() : null);
        // Casting to Number accepts any Clojure integer type, Long or BigInt, and longValue
        // converts it, truncating values beyond long range.
        if (f != null) return ((Number) f.invoke(this)).longValue();
        return super.getUsableSpace();
    }

    private static final Var getCanonicalPathVar = Var.internPrivate("rksm.system-files.cljx.File", "-getCanonicalPath");
    public java.lang.String getCanonicalPath() {
        // The superclass method declares IOException but this override declares none; the try
        // sends every Throwable, checked or not, through sneakyThrow, so the original exception
        // reaches the caller unchanged.
        try {
            IFn f = (getCanonicalPathVar.isBound() ? (IFn)getCanonicalPathVar.get() : null);
            if (f != null) return (java.lang.String) f.invoke(this);
            return super.getCanonicalPath();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final Var getTotalSpaceVar = Var.internPrivate("rksm.system-files.cljx.File", "-getTotalSpace");
    public long getTotalSpace() {
        IFn f = (getTotalSpaceVar.isBound() ? (IFn)getTotalSpaceVar.get() : null);
        if (f != null) return ((Number) f.invoke(this)).longValue();
        return super.getTotalSpace();
    }

    private static final Var mkdirVar = Var.internPrivate("rksm.system-files.cljx.File", "-mkdir");
    public boolean mkdir() {
        IFn f = (mkdirVar.isBound() ? (IFn)mkdirVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.mkdir();
    }

    private static final Var setExecutableVar = Var.internPrivate("rksm.system-files.cljx.File", "-setExecutable");
    /**
     * The argument-specific var is preferred. The shared -setExecutable var serves both overloads,
     * so it is called with two arguments here and three in the two-argument overload.
     */
    private static final Var setExecutableBooleanVar = Var.internPrivate("rksm.system-files.cljx.File", "-setExecutable-boolean");
    public boolean setExecutable(boolean executable) {
        IFn f = (setExecutableBooleanVar.isBound() ? (IFn)setExecutableBooleanVar.get() : null);
        if (f == null) f = (setExecutableVar.isBound() ? (IFn)setExecutableVar.get() : null);
        // The primitive is passed as Boolean.TRUE or Boolean.FALSE, so the Clojure function sees
        // an ordinary boolean value.
        if (f != null) return ((Boolean) f.invoke(this, executable ? Boolean.TRUE : Boolean.FALSE)).booleanValue();
        return super.setExecutable(executable);
    }

    private static final Var mkdirsVar = Var.internPrivate("rksm.system-files.cljx.File", "-mkdirs");
    public boolean mkdirs() {
        IFn f = (mkdirsVar.isBound() ? (IFn)mkdirsVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.mkdirs();
    }

    private static final Var listFilenameFilterVar = Var.internPrivate("rksm.system-files.cljx.File", "-list-FilenameFilter");
    /**
     * -list is also the fallback for list() with no filter, so a function bound here must accept
     * both the one- and two-argument calls.
     */
    private static final Var listVar = Var.internPrivate("rksm.system-files.cljx.File", "-list");
    public java.lang.String[] list(java.io.FilenameFilter filter) {
        IFn f = (listFilenameFilterVar.isBound() ? (IFn)listFilenameFilterVar.get() : null);
        // Falls back to the shared -list only when -list-FilenameFilter is unbound.
        if (f == null) f = (listVar.isBound() ? (IFn)listVar.get() : null);
        if (f != null) return (java.lang.String[]) f.invoke(this, filter);
        return super.list(filter);
    }

    private static final Var canExecuteVar = Var.internPrivate("rksm.system-files.cljx.File", "-canExecute");
    public boolean canExecute() {
        IFn f = (canExecuteVar.isBound() ? (IFn)canExecuteVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.canExecute();
    }

    private static final Var setWritableVar = Var.internPrivate("rksm.system-files.cljx.File", "-setWritable");
    private static final Var setWritableBooleanVar = Var.internPrivate("rksm.system-files.cljx.File", "-setWritable-boolean");
    public boolean setWritable(boolean writable) {
        IFn f = (setWritableBooleanVar.isBound() ? (IFn)setWritableBooleanVar.get() : null);
        if (f == null) f = (setWritableVar.isBound() ? (IFn)setWritableVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this, writable ? Boolean.TRUE : Boolean.FALSE)).booleanValue();
        return super.setWritable(writable);
    }

    private static final Var getAbsoluteFileVar = Var.internPrivate("rksm.system-files.cljx.File", "-getAbsoluteFile");
    public java.io.File getAbsoluteFile() {
        IFn f = (getAbsoluteFileVar.isBound() ? (IFn)getAbsoluteFileVar.get() : null);
        if (f != null) return (java.io.File) f.invoke(this);
        return super.getAbsoluteFile();
    }

    private static final Var lengthVar = Var.internPrivate("rksm.system-files.cljx.File", "-length");
    public long length() {
        IFn f = (lengthVar.isBound() ? (IFn)lengthVar.get() : null);
        if (f != null) return ((Number) f.invoke(this)).longValue();
        return super.length();
    }

    private static final Var listFilesFilenameFilterVar = Var.internPrivate("rksm.system-files.cljx.File", "-listFiles-FilenameFilter");
    /**
     * -listFiles is the shared fallback for three overloads: no argument, a FilenameFilter, and a
     * FileFilter. The two filter calls have the same arity, so a function bound here must tell
     * them apart by the filter's type.
     */
    private static final Var listFilesVar = Var.internPrivate("rksm.system-files.cljx.File", "-listFiles");
    public java.io.File[] listFiles(java.io.FilenameFilter filenameFilter) {
        IFn f = (listFilesFilenameFilterVar.isBound() ? (IFn)listFilesFilenameFilterVar.get() : null);
        if (f == null) f = (listFilesVar.isBound() ? (IFn)listFilesVar.get() : null);
        if (f != null) return (java.io.File[]) f.invoke(this, filenameFilter);
        return super.listFiles(filenameFilter);
    }

    private static final Var setLastModifiedVar = Var.internPrivate("rksm.system-files.cljx.File", "-setLastModified");
    public boolean setLastModified(long time) {
        IFn f = (setLastModifiedVar.isBound() ? (IFn)setLastModifiedVar.get() : null);
        // Numbers.num boxes the long so the Clojure function receives a boxed number rather than a
        // primitive.
        if (f != null) return ((Boolean) f.invoke(this, clojure.lang.Numbers.num(time))).booleanValue();
        return super.setLastModified(time);
    }

    private static final Var setReadableVar = Var.internPrivate("rksm.system-files.cljx.File", "-setReadable");
    private static final Var setReadableBooleanVar = Var.internPrivate("rksm.system-files.cljx.File", "-setReadable-boolean");
    public boolean setReadable(boolean readable) {
        IFn f = (setReadableBooleanVar.isBound() ? (IFn)setReadableBooleanVar.get() : null);
        if (f == null) f = (setReadableVar.isBound() ? (IFn)setReadableVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this, readable ? Boolean.TRUE : Boolean.FALSE)).booleanValue();
        return super.setReadable(readable);
    }

    private static final Var isHiddenVar = Var.internPrivate("rksm.system-files.cljx.File", "-isHidden");
    public boolean isHidden() {
        IFn f = (isHiddenVar.isBound() ? (IFn)isHiddenVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.isHidden();
    }

    private static final Var toURLVar = Var.internPrivate("rksm.system-files.cljx.File", "-toURL");
    public java.net.URL toURL() {
        try {
            IFn f = (toURLVar.isBound() ? (IFn)toURLVar.get() : null);
            // The returned object must be a java.net.URL. Any checked exception from super.toURL
            // passes through the catch unchanged.
            if (f != null) return (java.net.URL) f.invoke(this);
            return super.toURL();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final Var getPathVar = Var.internPrivate("rksm.system-files.cljx.File", "-getPath");
    public java.lang.String getPath() {
        IFn f = (getPathVar.isBound() ? (IFn)getPathVar.get() : null);
        if (f != null) return (java.lang.String) f.invoke(this);
        return super.getPath();
    }

    private static final Var getParentVar = Var.internPrivate("rksm.system-files.cljx.File", "-getParent");
    public java.lang.String getParent() {
        IFn f = (getParentVar.isBound() ? (IFn)getParentVar.get() : null);
        if (f != null) return (java.lang.String) f.invoke(this);
        return super.getParent();
    }

    private static final Var listVoidVar = Var.internPrivate("rksm.system-files.cljx.File", "-list-void");
    /**
     * Called with only this, so the shared -list function receives one argument on this path.
     */
    public java.lang.String[] list() {
        IFn f = (listVoidVar.isBound() ? (IFn)listVoidVar.get() : null);
        if (f == null) f = (listVar.isBound() ? (IFn)listVar.get() : null);
        if (f != null) return (java.lang.String[]) f.invoke(this);
        return super.list();
    }

    private static final Var lastModifiedVar = Var.internPrivate("rksm.system-files.cljx.File", "-lastModified");
    public long lastModified() {
        IFn f = (lastModifiedVar.isBound() ? (IFn)lastModifiedVar.get() : null);
        if (f != null) return ((Number) f.invoke(this)).longValue();
        return super.lastModified();
    }

    private static final Var canWriteVar = Var.internPrivate("rksm.system-files.cljx.File", "-canWrite");
    public boolean canWrite() {
        IFn f = (canWriteVar.isBound() ? (IFn)canWriteVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.canWrite();
    }

    private static final Var canReadVar = Var.internPrivate("rksm.system-files.cljx.File", "-canRead");
    public boolean canRead() {
        IFn f = (canReadVar.isBound() ? (IFn)canReadVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.canRead();
    }

    /**
     * Only the two-argument overload consults -setReadable-boolean-boolean; the one-argument
     * overload consults -setReadable-boolean. Both fall back to -setReadable.
     */
    private static final Var setReadableBooleanBooleanVar = Var.internPrivate("rksm.system-files.cljx.File", "-setReadable-boolean-boolean");
    public boolean setReadable(boolean readable, boolean ownerOnly) {
        IFn f = (setReadableBooleanBooleanVar.isBound() ? (IFn)setReadableBooleanBooleanVar.get() : null);
        if (f == null) f = (setReadableVar.isBound() ? (IFn)setReadableVar.get() : null);
        // Both flags are boxed before the call, so -setReadable must accept three arguments for
        // this path and two for the one-argument overload.
        if (f != null) return ((Boolean) f.invoke(this, readable ? Boolean.TRUE : Boolean.FALSE, ownerOnly ? Boolean.TRUE : Boolean.FALSE)).booleanValue();
        return super.setReadable(readable, ownerOnly);
    }

    private static final Var setWritableBooleanBooleanVar = Var.internPrivate("rksm.system-files.cljx.File", "-setWritable-boolean-boolean");
    public boolean setWritable(boolean writable, boolean ownerOnly) {
        IFn f = (setWritableBooleanBooleanVar.isBound() ? (IFn)setWritableBooleanBooleanVar.get() : null);
        if (f == null) f = (setWritableVar.isBound() ? (IFn)setWritableVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this, writable ? Boolean.TRUE : Boolean.FALSE, ownerOnly ? Boolean.TRUE : Boolean.FALSE)).booleanValue();
        return super.setWritable(writable, ownerOnly);
    }

    private static final Var hashCodeVar = Var.internPrivate("rksm.system-files.cljx.File", "-hashCode");
    /**
     * Hashed collections need equals and hashCode to agree, so a bound -hashCode needs a matching
     * -equals, and the reverse.
     */
    public int hashCode() {
        IFn f = (hashCodeVar.isBound() ? (IFn)hashCodeVar.get() : null);
        // intValue narrows the returned Number, so a larger value keeps only its low 32 bits.
        if (f != null) return ((Number) f.invoke(this)).intValue();
        return super.hashCode();
    }

    private static final Var getCanonicalFileVar = Var.internPrivate("rksm.system-files.cljx.File", "-getCanonicalFile");
    public java.io.File getCanonicalFile() {
        try {
            IFn f = (getCanonicalFileVar.isBound() ? (IFn)getCanonicalFileVar.get() : null);
            if (f != null) return (java.io.File) f.invoke(this);
            return super.getCanonicalFile();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final Var setExecutableBooleanBooleanVar = Var.internPrivate("rksm.system-files.cljx.File", "-setExecutable-boolean-boolean");
    public boolean setExecutable(boolean executable, boolean ownerOnly) {
        IFn f = (setExecutableBooleanBooleanVar.isBound() ? (IFn)setExecutableBooleanBooleanVar.get() : null);
        if (f == null) f = (setExecutableVar.isBound() ? (IFn)setExecutableVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this, executable ? Boolean.TRUE : Boolean.FALSE, ownerOnly ? Boolean.TRUE : Boolean.FALSE)).booleanValue();
        return super.setExecutable(executable, ownerOnly);
    }

    private static final Var getParentFileVar = Var.internPrivate("rksm.system-files.cljx.File", "-getParentFile");
    public java.io.File getParentFile() {
        IFn f = (getParentFileVar.isBound() ? (IFn)getParentFileVar.get() : null);
        if (f != null) return (java.io.File) f.invoke(this);
        return super.getParentFile();
    }

    private static final Var cloneVar = Var.internPrivate("rksm.system-files.cljx.File", "-clone");
    /**
     * Neither this class nor java.io.File implements Cloneable, so without a bound -clone,
     * super.clone() throws CloneNotSupportedException, which the catch passes on unchecked.
     */
    public java.lang.Object clone() {
        try {
            IFn f = (cloneVar.isBound() ? (IFn)cloneVar.get() : null);
            // Unlike the other overrides, the result is returned without a cast, so the function
            // may return any object.
            if (f != null) return f.invoke(this);
            return super.clone();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final Var isDirectoryVar = Var.internPrivate("rksm.system-files.cljx.File", "-isDirectory");
    public boolean isDirectory() {
        IFn f = (isDirectoryVar.isBound() ? (IFn)isDirectoryVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.isDirectory();
    }

    private static final Var existsVar = Var.internPrivate("rksm.system-files.cljx.File", "-exists");
    public boolean exists() {
        IFn f = (existsVar.isBound() ? (IFn)existsVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.exists();
    }

    private static final Var getFreeSpaceVar = Var.internPrivate("rksm.system-files.cljx.File", "-getFreeSpace");
    public long getFreeSpace() {
        IFn f = (getFreeSpaceVar.isBound() ? (IFn)getFreeSpaceVar.get() : null);
        if (f != null) return ((Number) f.invoke(this)).longValue();
        return super.getFreeSpace();
    }

    private static final Var toPathVar = Var.internPrivate("rksm.system-files.cljx.File", "-toPath");
    public java.nio.file.Path toPath() {
        IFn f = (toPathVar.isBound() ? (IFn)toPathVar.get() : null);
        if (f != null) return (java.nio.file.Path) f.invoke(this);
        return super.toPath();
    }

    private static final Var compareToFileVar = Var.internPrivate("rksm.system-files.cljx.File", "-compareTo-File");
    private static final Var compareToVar = Var.internPrivate("rksm.system-files.cljx.File", "-compareTo");
    /**
     * -compareTo-File is tried before the shared -compareTo; the result only needs to be a Number
     * and is narrowed with intValue.
     */
    public int compareTo(java.io.File other) {
        IFn f = (compareToFileVar.isBound() ? (IFn)compareToFileVar.get() : null);
        if (f == null) f = (compareToVar.isBound() ? (IFn)compareToVar.get() : null);
        if (f != null) return ((Number) f.invoke(this, other)).intValue();
        return super.compareTo(other);
    }

    private static final Var isFileVar = Var.internPrivate("rksm.system-files.cljx.File", "-isFile");
    public boolean isFile() {
        IFn f = (isFileVar.isBound() ? (IFn)isFileVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.isFile();
    }

    private static final Var createNewFileVar = Var.internPrivate("rksm.system-files.cljx.File", "-createNewFile");
    /**
     * createNewFile's IOException from either path is rethrown unchanged through sneakyThrow.
     */
    public boolean createNewFile() {
        try {
            IFn f = (createNewFileVar.isBound() ? (IFn)createNewFileVar.get() : null);
            if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
            return super.createNewFile();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final Var isAbsoluteVar = Var.internPrivate("rksm.system-files.cljx.File", "-isAbsolute");
    public boolean isAbsolute() {
        IFn f = (isAbsoluteVar.isBound() ? (IFn)isAbsoluteVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.isAbsolute();
    }

    private static final Var deleteVar = Var.internPrivate("rksm.system-files.cljx.File", "-delete");
    public boolean delete() {
        IFn f = (deleteVar.isBound() ? (IFn)deleteVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this)).booleanValue();
        return super.delete();
    }

    private static final Var listFilesVoidVar = Var.internPrivate("rksm.system-files.cljx.File", "-listFiles-void");
    public java.io.File[] listFiles() {
        IFn f = (listFilesVoidVar.isBound() ? (IFn)listFilesVoidVar.get() : null);
        if (f == null) f = (listFilesVar.isBound() ? (IFn)listFilesVar.get() : null);
        // Only this is passed here, while the two filter overloads add a second argument, so the
        // arity tells the no-filter call apart.
        if (f != null) return (java.io.File[]) f.invoke(this);
        return super.listFiles();
    }

    private static final Var listFilesFileFilterVar = Var.internPrivate("rksm.system-files.cljx.File", "-listFiles-FileFilter");
    public java.io.File[] listFiles(java.io.FileFilter fileFilter) {
        IFn f = (listFilesFileFilterVar.isBound() ? (IFn)listFilesFileFilterVar.get() : null);
        if (f == null) f = (listFilesVar.isBound() ? (IFn)listFilesVar.get() : null);
        if (f != null) return (java.io.File[]) f.invoke(this, fileFilter);
        return super.listFiles(fileFilter);
    }

    private static final Var deleteOnExitVar = Var.internPrivate("rksm.system-files.cljx.File", "-deleteOnExit");
    /**
     * Any value the function returns is discarded, since this method returns nothing.
     */
    public void deleteOnExit() {
        IFn f = (deleteOnExitVar.isBound() ? (IFn)deleteOnExitVar.get() : null);
        if (f != null) f.invoke(this);
        else super.deleteOnExit();
    }

    private static final Var getNameVar = Var.internPrivate("rksm.system-files.cljx.File", "-getName");
    public java.lang.String getName() {
        IFn f = (getNameVar.isBound() ? (IFn)getNameVar.get() : null);
        if (f != null) return (java.lang.String) f.invoke(this);
        return super.getName();
    }

    private static final Var toStringVar = Var.internPrivate("rksm.system-files.cljx.File", "-toString");
    public java.lang.String toString() {
        IFn f = (toStringVar.isBound() ? (IFn)toStringVar.get() : null);
        if (f != null) return (java.lang.String) f.invoke(this);
        return super.toString();
    }

    private static final Var equalsVar = Var.internPrivate("rksm.system-files.cljx.File", "-equals");
    /**
     * The argument may be null or not a File at all; a bound -equals receives it as is and must
     * return a Boolean.
     */
    public boolean equals(java.lang.Object other) {
        IFn f = (equalsVar.isBound() ? (IFn)equalsVar.get() : null);
        if (f != null) return ((Boolean) f.invoke(this, other)).booleanValue();
        return super.equals(other);
    }

    private static final Var changeModeVar = Var.internPrivate("rksm.system-files.cljx.File", "-changeMode");
    /**
     * java.io.File has no such method, so there is no fallback: when -changeMode is unbound the
     * call always throws UnsupportedOperationException. A bound function must return a Keyword.
     */
    public clojure.lang.Keyword changeMode(clojure.lang.Keyword mode) {
        IFn f = (changeModeVar.isBound() ? (IFn)changeModeVar.get() : null);
        if (f != null) return (clojure.lang.Keyword) f.invoke(this, mode);
        throw new UnsupportedOperationException("changeMode (rksm.system-files.cljx.File/-changeMode not defined?)");
    }
    
    private static final Var getModeVar = Var.internPrivate("rksm.system-files.cljx.File", "-getMode");
    /**
     * Delegates without a fallback, the same as changeMode. The mode field is not consulted here,
     * so a Keyword is returned only if -getMode is bound.
     */
    public clojure.lang.Keyword getMode() {
        IFn f = (getModeVar.isBound() ? (IFn)getModeVar.get() : null);
        if (f != null) return (clojure.lang.Keyword) f.invoke(this);
        throw new UnsupportedOperationException("getMode (rksm.system-files.cljx.File/-getMode not defined?)");
    }
    
    private static final Var getCljsVar = Var.internPrivate("rksm.system-files.cljx.File", "-getCljs");
    /**
     * Delegates without a fallback, like the other methods java.io.File lacks. The result must be
     * a String.
     */
    public java.lang.String getCljs() {
        IFn f = (getCljsVar.isBound() ? (IFn)getCljsVar.get() : null);
        if (f != null) return (java.lang.String) f.invoke(this);
        throw new UnsupportedOperationException("getCljs (rksm.system-files.cljx.File/-getCljs not defined?)");
    }

    private static final Var getCljVar = Var.internPrivate("rksm.system-files.cljx.File", "-getClj");
    /**
     * Same shape as getCljs, but looks up -getClj.
     */
    public java.lang.String getClj() {
        IFn f = (getCljVar.isBound() ? (IFn)getCljVar.get() : null);
        if (f != null) return (java.lang.String) f.invoke(this);
        throw new UnsupportedOperationException("getClj (rksm.system-files.cljx.File/-getClj not defined?)");
    }

    // the implementation namespace is loaded only after all vars above are interned
    static {
        // Clojure's load takes a classpath resource path with no extension, and dashes in
        // namespace names become underscores in file paths, hence system_files. The load runs
        // once, when the class is initialized, so before any constructor can call -init. If the
        // resource is missing, class initialization fails.
        RT.var("clojure.core", "load").invoke("/rksm/system_files/cljx/File");
    }


    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler sees no checked
        // exception, and the erased cast lets the original Throwable propagate unchanged. The
        // method never returns; writing throw before the call only lets callers compile without a
        // return value.
        throw (T) thrown;
    }

}
