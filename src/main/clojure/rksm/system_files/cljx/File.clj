(ns rksm.system-files.cljx.File
  "The functions behind rksm.system_files_2.cljx.File, a java.io.File for a .cljx source that
  yields its Clojure and its ClojureScript text. The mode field holds an atom with the mode.")

(defn -init
  "The constructor's own arguments go to java.io.File unchanged; the mode starts as nil."
  [& args]
  [(vec args) (atom nil)])

(defn -changeMode [this mode]
  (reset! (.mode this) mode))

(defn -getMode [this]
  @(.mode this))

;; A small scanner over the cljx text. Each function takes the text and an index and returns
;; the index just after what it skips.

(defn- char-at [^String s i]
  (when (< i (.length s)) (.charAt s (int i))))

(defn- terminator? [c]
  (or (nil? c)
      (Character/isWhitespace (char c))
      (contains? #{\, \" \; \@ \^ \` \~ \( \) \[ \] \{ \} \\} c)))

(defn- token-end [s i]
  (if (terminator? (char-at s i)) i (recur s (inc i))))

(defn- string-end
  "i is at the opening quote of a string or regex."
  [^String s i]
  (loop [j (inc i)]
    (case (char-at s j)
      nil (.length s)
      \\ (recur (+ j 2))
      \" (inc j)
      (recur (inc j)))))

(defn- char-end
  "i is at the backslash of a character literal."
  [^String s i]
  (min (.length s) (token-end s (+ i 2))))

(defn- line-end [^String s i]
  (let [j (.indexOf s "\n" (int i))]
    (if (neg? j) (.length s) j)))

(defn- skip-space
  "Skips whitespace, commas and ; comments."
  [^String s i]
  (let [c (char-at s i)]
    (cond (nil? c) i
          (= c \;) (recur s (line-end s i))
          (or (= c \,) (Character/isWhitespace (char c))) (recur s (inc i))
          :else i)))

(declare form-end)

(defn- next-form-end [s i]
  (form-end s (skip-space s i)))

(defn- coll-end
  "i is at the opening bracket of a list, vector, map or set."
  [^String s i]
  (loop [j (skip-space s (inc i))]
    (case (char-at s j)
      nil (.length s)
      (\) \] \}) (inc j)
      (recur (skip-space s (form-end s j))))))

(defn- dispatch-end
  "i is at a #: a set, fn, regex, var, discard, reader conditional, ##Inf, or a tag
  (#inst, #:ns, #+clj ...) with the form behind it."
  [s i]
  (case (char-at s (inc i))
    (\( \{) (coll-end s (inc i))
    \" (string-end s (inc i))
    \^ (form-end s (inc i))
    (\' \_ \=) (next-form-end s (+ i 2))
    \? (next-form-end s (if (= \@ (char-at s (+ i 2))) (+ i 3) (+ i 2)))
    \# (token-end s (+ i 2))
    (next-form-end s (token-end s (inc i)))))

(defn- form-end
  "i is at the first character of a form."
  [^String s i]
  (case (char-at s i)
    nil (.length s)
    (\( \[ \{) (coll-end s i)
    \" (string-end s i)
    \\ (char-end s i)
    (\' \` \@) (next-form-end s (inc i))
    \~ (next-form-end s (if (= \@ (char-at s (inc i))) (+ i 2) (inc i)))
    \^ (next-form-end s (next-form-end s (inc i)))
    \# (dispatch-end s i)
    (token-end s i)))

(defn- kept?
  "Whether the form behind the annotation tag (\"+clj\", \"-cljs\", ...) stays for platform."
  [tag platform]
  (= (= (subs tag 1) platform) (= (first tag) \+)))

(defn- removals
  "The [start end] ranges that the cljx annotations take out of s for platform: the annotation
  alone when its form stays, the annotation and its form when not."
  [^String s platform]
  (loop [i 0 out []]
    (let [c (char-at s i)
          d (char-at s (inc i))]
      (cond (nil? c) out
            (= c \") (recur (string-end s i) out)
            (= c \;) (recur (line-end s i) out)
            (= c \\) (recur (char-end s i) out)
            (and (= c \#) (= d \")) (recur (string-end s (inc i)) out)
            (and (= c \#) (or (= d \+) (= d \-)))
            (let [t (token-end s (inc i))]
              (if (kept? (subs s (inc i) t) platform)
                (recur t (conj out [i t]))
                (let [e (next-form-end s t)] (recur e (conj out [i e])))))
            (= c \#) (recur (if (= d \_) (+ i 2) (inc i)) out)
            (or (= c \') (terminator? c)) (recur (inc i) out)
            :else (recur (token-end s i) out)))))

(defn- blank-out
  "s with each character in the ranges replaced by a space, newlines kept."
  [^String s ranges]
  (let [sb (StringBuilder. s)]
    (doseq [[start end] ranges
            i (range start end)
            :when (not (#{\newline \return} (.charAt sb (int i))))]
      (.setCharAt sb (int i) \space))
    (str sb)))

(defn- source-for [this platform]
  (let [s (slurp this)]
    (blank-out s (removals s platform))))

(defn -getClj [this]
  (source-for this "clj"))

(defn -getCljs [this]
  (source-for this "cljs"))
