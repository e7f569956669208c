(ns rksm.system-files.jar.File
  "The functions behind rksm.system_files_2.jar.File, a java.io.File that points at one entry
  inside a jar file on disk. The paths field holds [jar-path entry-path]."
  (:require [clojure.string :as string])
  (:import (java.net URI URL)
           (java.util.jar JarFile)))

(defn- jar-url-string [jar-path entry-path]
  (str "jar:file:" jar-path "!/" entry-path))

(defn- split-jar-url
  "jar:file:/a/lib.jar!/dir/a.clj => [\"/a/lib.jar\" \"dir/a.clj\"]; jar: and file: may be missing."
  [path]
  (let [s (string/replace-first path #"^(jar:)?(file:)?" "")
        i (.indexOf ^String s "!")]
    (when (neg? i)
      (throw (IllegalArgumentException. (str "not a jar URL, no ! before the entry: " path))))
    [(subs s 0 i) (subs s (inc i))]))

(defn -init
  "Returns [[pathname] [jar-path entry-path]]; the pathname is the jar URL string."
  ([path]
   (apply -init (split-jar-url path)))
  ([parent child]
   (let [entry (string/replace-first child #"^/" "")]
     [[(jar-url-string parent entry)] [parent entry]])))

(defn -getJarURLString [this]
  (apply jar-url-string (.paths this)))

(defn -getJar [this]
  (JarFile. ^String (first (.paths this))))

(defn -getJarEntry [this]
  (with-open [^JarFile jar (-getJar this)]
    (.getJarEntry jar (second (.paths this)))))

(defn- entry
  "The JarEntry, or nil when the jar is not on disk or lacks the entry."
  [this]
  (when (.isFile (java.io.File. ^String (first (.paths this))))
    (-getJarEntry this)))

(defn -exists [this]
  (boolean (entry this)))

(defn -isFile [this]
  (boolean (some-> (entry this) .isDirectory not)))

(defn -isDirectory [this]
  (boolean (some-> (entry this) .isDirectory)))

(defn -canRead [this]
  (-exists this))

(defn -length [this]
  (or (some-> (entry this) .getSize) 0))

(defn -lastModified [this]
  (or (some-> (entry this) .getTime) 0))

(defn -toURI [this]
  (URI. (-getJarURLString this)))

(defn -toURL [this]
  (URL. (-getJarURLString this)))
