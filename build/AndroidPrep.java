// Build helper run by Maven (exec-maven-plugin, generate-sources phase) as a
// Java single-file program: `java build/AndroidPrep.java <args>`.
//
// 1. Unpacks every AAR listed by dependency:build-classpath:
//      classes.jar (+ libs/*.jar) contents -> target/classes (main) or target/test-classes (test-only AARs)
//      res/, assets/, AndroidManifest.xml  -> target/aar/<artifact>/
// 2. Makes the AARs' res/ digestible for Debian's aapt v1 (Android 10, framework API 29):
//      - drops res dirs qualified -vNN with NN > 29 (framework-res.apk knows nothing newer)
//      - inlines aapt2-only <macro> definitions (@macro/x) and drops them
//      - de-duplicates <attr> entries inside one <declare-styleable>; drops format= on android:X refs there
//      - rewrites aapt2's <id name="x"/> shorthand to <item type="id" name="x"/>
//      - rewrites <dimen>30%</dimen> to <item type="dimen" format="fraction">
//      - <declare-styleable> refs to android:X unknown to API 29 -> local attr "android_X"
//        (keeps the R.styleable.Foo_android_X field that library code links against)
//      - drops style <item name="android:X"> and XML attributes android:X unknown to API 29
//      - turns @id/x into @+id/x in XML files (aapt1 rejects forward references to ids)
// 3. Runs aapt package: R.java for the app + every library package (--extra-packages),
//    and target/resources.ap_ (resources.arsc + compiled XML + assets).
// 4. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Shared static state links the steps. main sets the paths, fills fwPublic from the aapt dump and
 * fills macros from every res dir, and only then runs the resource fixers that read them.
 */
public class AndroidPrep {
  /**
   * Compared with each attribute's namespace URI in walk to pick out android: attributes in
   * layout, drawable and other non-values XML.
   */
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Highest -vNN qualifier kept by keepDir; values-v31 is dropped because 31 > 29, while
   * values-v29 is kept.
   */
  static final int FRAMEWORK_API = 29;
  /**
   * Given to a renamed android_X styleable attr that has no format and no enum or flag children,
   * so aapt1 still gets a declaration it can compile.
   */
  static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

  /**
   * Set once at the start of main and only read afterwards by the static helpers.
   */
  static Path target, aapt, framework;
  /**
   * Filled from the aapt dump before any res dir is fixed; fwKnown and badFwRef look up
   * "type/name" keys here, so an empty set would make every android: reference count as unknown
   * and be dropped.
   */
  static Set<String> fwPublic = new HashSet<>();          // "attr/name", "style/Name", ...
  /**
   * Filled from all res dirs before fixing begins, so a macro defined in one library can be
   * inlined in another; a later definition with the same name replaces an earlier one.
   */
  static Map<String, String> macros = new HashMap<>();    // macro name -> value
  /**
   * Counts skipped -vNN dirs and rewritten XML files; used only in the final summary line.
   */
  static int fixes = 0;

  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Arguments are read as flag/value pairs: a trailing flag without a value is ignored, and a
    // repeated flag keeps its last value.
    for (int i = 0; i + 1 < a.length; i += 2) o.put(a[i], a[i + 1]);
    target = Paths.get(o.getOrDefault("--target", "target")).toAbsolutePath();
    aapt = Paths.get(o.getOrDefault("--aapt", "aapt"));
    framework = Paths.get(o.getOrDefault("--framework", "/usr/share/android-framework-res/framework-res.apk"));
    Path manifest = Paths.get(o.getOrDefault("--manifest", "src/main/AndroidManifest.xml")).toAbsolutePath();
    Path appRes = Paths.get(o.getOrDefault("--res", "src/main/res")).toAbsolutePath();
    Path appAssets = Paths.get(o.getOrDefault("--assets", "src/main/assets")).toAbsolutePath();
    List<Path> mainAars = readList(Paths.get(o.get("--main-aars")));
    List<Path> testAars = new ArrayList<>(readList(Paths.get(o.get("--test-aars"))));
    // An AAR on both lists stays only a main AAR, so its classes are unpacked once, into
    // target/classes.
    testAars.removeAll(mainAars);

    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path aarDir = target.resolve("aar");
    // up to date: same AARs, and no app resource, asset or manifest newer than the last package
    Path stamp = target.resolve("prep-stamp.txt"), apOut = target.resolve("resources.ap_");
    // The stamp is the two lists' toString, so any change in the AAR set, their order or their
    // paths counts as new libraries.
    String stampText = mainAars + "\n" + testAars;
    // The library work is reused only when the last package, the unpacked androidx classes and a
    // matching stamp all exist; any one missing redoes the unpacking and fixing.
    boolean libsFresh = Files.exists(apOut) && Files.exists(classes.resolve("androidx")) && Files.exists(stamp)
        && Files.readString(stamp).equals(stampText);
    // newestInput also counts directory times, so adding or deleting an app resource file changes
    // its folder's time and triggers a rerun.
    if (libsFresh && newestInput(List.of(manifest, appRes, appAssets)) < Files.getLastModifiedTime(apOut).toMillis()) {
      System.out.println("[AndroidPrep] up to date");
      return;
    }
    // Removed before any work so that a run that fails midway is not taken as up to date next
    // time.
    Files.deleteIfExists(stamp);
    if (!libsFresh) rmrf(aarDir); // same AARs: only the app's resources are done again
    List<Path> libResDirs = new ArrayList<>();
    LinkedHashSet<String> libPackages = new LinkedHashSet<>();
    List<Path> assetDirs = new ArrayList<>();
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);
    for (Path aar : mainAars) {
      // Unpack dir is the file name without .aar, e.g. core-1.9.0.aar becomes
      // target/aar/core-1.9.0.
      Path d = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      if (!libsFresh) unpackAar(aar, d, classes);
      if (Files.isDirectory(d.resolve("res"))) libResDirs.add(d.resolve("res"));
      if (Files.isDirectory(d.resolve("assets"))) assetDirs.add(d.resolve("assets"));
      // Read on every run, including reused ones, from the manifest left in the unpack dir, so
      // every main AAR's package reaches --extra-packages.
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      if (pkg != null) libPackages.add(pkg);
    }
    // Test-only AARs give only classes to aapt's side; their res, assets and packages are unpacked
    // but never added to the aapt inputs.
    for (Path aar : testAars) {
      if (!libsFresh) unpackAar(aar, aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")), testClasses);
    }

    // framework-res public symbols, for filtering post-API-29 references
    Process p = new ProcessBuilder(aapt.toString(), "dump", "resources", framework.toString())
        .redirectErrorStream(true).start();
    // Captures "type/name" and the hex flags from each spec line of the dump.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+/[^:]+): flags=0x([0-9a-f]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        // Only specs whose flags have the 0x40000000 bit set are recorded as public framework
        // symbols.
        if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) fwPublic.add(m.group(1));
      }
    }
    // The output is read to the end before waitFor, so the child never blocks on a full pipe.
    p.waitFor();

    // resources: copy app res + each library res into target/res/<n>, fixing what aapt1 rejects
    Path resOut = target.resolve("res");
    // On a reused run the fixed library dirs under target/res stay, and only the app's dir is
    // rebuilt below.
    if (!libsFresh) rmrf(resOut);
    List<Path> dirs = new ArrayList<>();
    dirs.add(appRes);
    dirs.addAll(libResDirs);
    // Every dir's macros are gathered before the loop below fixes any file.
    for (Path d : dirs) collectMacros(d);
    List<Path> fixed = new ArrayList<>();
    int n = 0;
    for (Path d : dirs) {
      if (!Files.isDirectory(d)) continue;
      // Name is a two-digit running index plus the res dir's parent name, e.g. src/main/res gives
      // 00-main and target/aar/core-1.9.0/res gives 01-core-1.9.0; n grows only for existing dirs.
      Path out = resOut.resolve(String.format("%02d-%s", n++, d.getParent().getFileName()));
      // d == appRes is a reference test, which matches because appRes itself was added to dirs;
      // the app's res is refixed on every run that gets here.
      if (!libsFresh || d == appRes) { rmrf(out); fixResDir(d, out); }
      // Order is app first, then libraries in classpath order; this becomes the -S order passed to
      // aapt.
      fixed.add(out);
    }

    // merged assets (app first)
    Path assetsOut = target.resolve("assets");
    rmrf(assetsOut);
    Files.createDirectories(assetsOut);
    // copyTree without overwrite keeps the first copy of a path, and the app's assets come first,
    // so they win over a library file at the same path.
    for (Path ad : assetDirs) copyTree(ad, assetsOut, false);

    // aapt
    Path gen = target.resolve("generated-sources/r");
    rmrf(gen);
    Files.createDirectories(gen);
    String appPkg = manifestPackage(manifest);
    // The app package is taken out so that its R is not asked for a second time through
    // --extra-packages.
    libPackages.remove(appPkg);
    Path ap = target.resolve("resources.ap_");
    // -m writes R.java into package folders under -J, and --auto-add-overlay lets the later -S
    // dirs add resources that the first dir lacks.
    List<String> cmd = new ArrayList<>(List.of(aapt.toString(), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(),
        "-I", framework.toString(), "-J", gen.toString(), "-F", ap.toString(), "-A", assetsOut.toString()));
    for (Path f : fixed) { cmd.add("-S"); cmd.add(f.toString()); }
    // aapt writes one R.java per listed package, with the same ids as the app's R.
    if (!libPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", libPackages)); }
    // Written before aapt runs so the failure message can point at the exact command.
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process ap1 = new ProcessBuilder(cmd).inheritIO().start();
    if (ap1.waitFor() != 0) throw new RuntimeException("aapt failed, command in " + target.resolve("aapt-command.txt"));

    // R classes compiled here, once per aapt run (javac in Maven would redo them at every change);
    // the app's sources are then compiled anew so that no old inlined id stays
    List<String> rFiles = new ArrayList<>();
    try (var w = Files.walk(gen)) { w.filter(f -> f.toString().endsWith(".java")).forEach(f -> rFiles.add(f.toString())); }
    // R classes go straight into target/classes, next to the unpacked library classes.
    List<String> jc = new ArrayList<>(List.of("-nowarn", "-proc:none", "--release", "17", "-d", classes.toString()));
    jc.addAll(rFiles);
    if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, jc.toArray(new String[0])) != 0)
      throw new RuntimeException("javac of R failed");
    rmrf(target.resolve("maven-status"));

    // Robolectric "build system API" config
    Path tc = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    // Paths are absolute because target and manifest were made absolute in main, so Robolectric
    // can read them from any working directory.
    Files.writeString(tc,
        "android_merged_manifest=" + manifest + "\n" +
        "android_resource_apk=" + ap + "\n" +
        "android_custom_package=" + appPkg + "\n");
    // Written only after aapt, javac and the config have all succeeded.
    Files.writeString(stamp, stampText);
    System.out.println("[AndroidPrep] " + mainAars.size() + " AARs (+" + testAars.size() + " test-only), "
        + libPackages.size() + " library R packages, " + fixes + " res fixes -> " + ap);
  }

  /**
   * Splits on the platform path separator and keeps only .aar entries; a null or missing list file
   * gives an empty list.
   */
  static List<Path> readList(Path f) throws IOException {
    List<Path> r = new ArrayList<>();
    if (f == null || !Files.exists(f)) return r;
    for (String s : Files.readString(f).trim().split(File.pathSeparator))
      if (s.endsWith(".aar")) r.add(Paths.get(s));
    return r;
  }

  /**
   * Jar classes from every AAR go into one shared classesOut, so a class present in two AARs keeps
   * the last one unpacked; only res, assets, the manifest and R.txt are copied into dir.
   */
  static void unpackAar(Path aar, Path dir, Path classesOut) throws IOException {
    Files.createDirectories(dir);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
        ZipEntry ze = e.nextElement();
        String name = ze.getName();
        if (ze.isDirectory()) continue;
        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(ze)) { unzipClasses(in, classesOut); }
        } else if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml")
            || name.equals("R.txt")) {
          Path out = dir.resolve(name);
          Files.createDirectories(out.getParent());
          try (InputStream in = z.getInputStream(ze)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
  }

  /**
   * Skips directories and META-INF, except META-INF/services, plus module-info.class and
   * multi-release META-INF/versions entries. The caller owns and closes the jar stream.
   */
  static void unzipClasses(InputStream jar, Path out) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry ze; (ze = zin.getNextEntry()) != null; ) {
      String n = ze.getName();
      if (ze.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
      if (n.equals("module-info.class") || n.startsWith("META-INF/versions/")) continue;
      Path f = out.resolve(n);
      Files.createDirectories(f.getParent());
      Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /**
   * Takes the first package="..." anywhere in the text; null when the file or the attribute is
   * missing.
   */
  static String manifestPackage(Path m) throws IOException {
    if (!Files.exists(m)) return null;
    Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  // ---- resource fixing ------------------------------------------------------------------

  static final Pattern VERSION_Q = Pattern.compile("-v(\\d+)$");

  /**
   * Only a trailing -vNN counts: values-v31 is dropped, drawable-v21 and values are kept.
   */
  static boolean keepDir(String dirName) {
    Matcher m = VERSION_Q.matcher(dirName);
    return !(m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API);
  }

  /**
   * Scans only values* dirs; the plain text check skips parsing files that contain no <macro.
   */
  static void collectMacros(Path res) throws Exception {
    if (!Files.isDirectory(res)) return;
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res, "values*")) {
      for (Path vd : ds) {
        try (DirectoryStream<Path> fs = Files.newDirectoryStream(vd, "*.xml")) {
          for (Path f : fs) {
            String s = Files.readString(f);
            if (!s.contains("<macro")) continue;
            Document doc = parse(f);
            NodeList nl = doc.getElementsByTagName("macro");
            for (int i = 0; i < nl.getLength(); i++) {
              Element e = (Element) nl.item(i);
              macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
          }
        }
      }
    }
  }

  static String resolveMacros(String v) {
    for (int guard = 0; guard < 10 && v.contains("@macro/"); guard++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String r = macros.get(m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(r != null ? r : m.group()));
      }
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  /**
   * Uses Files.copy without REPLACE_EXISTING, so out must not already hold these files; main
   * clears it first. Top-level plain files and dropped -vNN dirs are not copied.
   */
  static void fixResDir(Path res, Path out) throws Exception {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path typeDir : ds) {
        String dn = typeDir.getFileName().toString();
        if (!Files.isDirectory(typeDir) || !keepDir(dn)) { if (Files.isDirectory(typeDir)) fixes++; continue; }
        Path od = out.resolve(dn);
        Files.createDirectories(od);
        try (DirectoryStream<Path> fs = Files.newDirectoryStream(typeDir)) {
          for (Path f : fs) {
            Path of = od.resolve(f.getFileName());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, of); continue; }
            String s = Files.readString(f);
            // Files that cannot need a fix are copied unparsed; every values file is parsed.
            boolean suspicious = dn.startsWith("values") || s.contains("@macro/") || s.contains("android:")
                || s.contains("\"@id/");
            if (!suspicious) { Files.copy(f, of); continue; }
            Document doc = parse(f);
            boolean changed = dn.startsWith("values") ? fixValues(doc) : fixXmlFile(doc);
            // An unchanged file is copied byte for byte, so its formatting stays.
            if (changed) { write(doc, of); fixes++; } else Files.copy(f, of);
          }
        }
      }
    }
  }

  static boolean fwKnown(String type, String name) { return fwPublic.contains(type + "/" + name); }

  /** @android:type/name or ?android:attr/name or ?android:name references to post-29 resources. */
  static final Pattern FW_REF = Pattern.compile("^[@?]\\*?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)$");

  /**
   * Returns true only for android: references missing from fwPublic: "?android:foo" is looked up
   * as attr/foo, @*android: private refs return false, and values that are not framework
   * references return false.
   */
  static boolean badFwRef(String v) {
    Matcher m = FW_REF.matcher(v.trim());
    if (!m.find()) return false;
    String type = m.group(1) != null ? m.group(1) : "attr";
    if (v.trim().startsWith("@*")) return false; // private refs left alone
    return !fwKnown(type, m.group(2));
  }

  /**
   * Walks only the root's direct children. Removals of root children wait until after the loop,
   * since removing c would break getNextSibling; styleable and style children come from a
   * children() snapshot, so they can be removed at once.
   */
  static boolean fixValues(Document doc) {
    boolean changed = false;
    Element root = doc.getDocumentElement();
    List<Element> toRemove = new ArrayList<>();
    for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (!(c instanceof Element)) continue;
      Element e = (Element) c;
      String tag = e.getTagName();
      if (tag.equals("macro")) { toRemove.add(e); continue; }
      if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) { // aapt1: no fractions in <dimen>
        // c moves to the returned node so the sibling walk continues from the element that is in
        // the tree.
        Element it = (Element) doc.renameNode(e, null, "item");
        it.setAttribute("type", "dimen");
        it.setAttribute("format", "fraction");
        changed = true;
        c = it;
        continue;
      }
      if (tag.equals("id")) { // aapt2 shorthand <id name="x"/>
        Element it = (Element) doc.renameNode(e, null, "item");
        it.setAttribute("type", "id");
        changed = true;
        c = it;
        continue;
      }
      if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        List<Element> attrs = children(e, "attr");
        for (Element at : attrs) {
          String n = at.getAttribute("name");
          // The first attr with a given name is kept; later duplicates are removed.
          if (!seen.add(n)) { e.removeChild(at); changed = true; continue; }
          if (n.startsWith("android:") && at.hasAttribute("format")) { at.removeAttribute("format"); changed = true; }
          // substring(8) strips "android:", e.g. android:fooBar becomes android_fooBar.
          if (n.startsWith("android:") && !fwKnown("attr", n.substring(8))) {
            at.setAttribute("name", "android_" + n.substring(8));
            // Any format on an android: name was already removed above, so a renamed attr gets
            // ANY_FORMAT unless it holds enum or flag values.
            if (!at.hasAttribute("format") && children(at, "enum").isEmpty() && children(at, "flag").isEmpty())
              at.setAttribute("format", ANY_FORMAT);
            changed = true;
          }
        }
        continue;
      }
      if (tag.equals("style")) {
        for (Element it : children(e, "item")) {
          String n = it.getAttribute("name");
          String v = it.getTextContent();
          // Drops the item when its name is an unknown android: attr, or when its value is an
          // unknown framework reference.
          if (n.startsWith("android:") && !fwKnown("attr", n.substring(8)) || badFwRef(v)) {
            e.removeChild(it); changed = true; continue;
          }
          if (v.contains("@macro/")) { it.setTextContent(resolveMacros(v)); changed = true; }
        }
        String parent = e.getAttribute("parent");
        // An empty parent is left alone; a parent naming an unknown framework style is removed.
        if (!parent.isEmpty() && badFwRef(parent)) { e.removeAttribute("parent"); changed = true; }
        continue;
      }
      // plain values (<color>, <dimen>, <item type=...>, ...)
      String v = e.getTextContent();
      // Only elements whose single child is a text node; empty elements and elements with nested
      // markup are left unchanged.
      if (e.getFirstChild() != null && e.getFirstChild() == e.getLastChild() && e.getFirstChild() instanceof Text) {
        if (v.contains("@macro/")) { e.setTextContent(resolveMacros(v)); changed = true; }
        if (badFwRef(e.getTextContent())) { toRemove.add(e); }
      }
    }
    for (Element e : toRemove) { root.removeChild(e); changed = true; }
    return changed;
  }

  /**
   * A one-element array lets the recursive walk set the shared flag.
   */
  static boolean fixXmlFile(Document doc) {
    boolean[] changed = {false};
    walk(doc.getDocumentElement(), changed);
    return changed[0];
  }

  /**
   * Drops are collected first, because removing attributes while indexing the NamedNodeMap would
   * shift the later ones.
   */
  static void walk(Element e, boolean[] changed) {
    NamedNodeMap at = e.getAttributes();
    List<Attr> drop = new ArrayList<>();
    for (int i = 0; i < at.getLength(); i++) {
      Attr a = (Attr) at.item(i);
      String v = a.getValue();
      if (v.contains("@macro/")) { a.setValue(v = resolveMacros(v)); changed[0] = true; }
      // e.g. "@id/title" becomes "@+id/title".
      if (v.startsWith("@id/")) { a.setValue(v = "@+" + v.substring(1)); changed[0] = true; } // aapt1: no forward @id refs
      if (ANDROID_NS.equals(a.getNamespaceURI()) && !fwKnown("attr", a.getLocalName())) drop.add(a);
      else if (badFwRef(v)) drop.add(a);
    }
    for (Attr a : drop) { e.removeAttributeNode(a); changed[0] = true; }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element) walk((Element) c, changed);
  }

  /**
   * Returns direct children only, as a snapshot list, so callers can remove elements while looping
   * over it.
   */
  static List<Element> children(Element e, String tag) {
    List<Element> r = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element && ((Element) c).getTagName().equals(tag)) r.add((Element) c);
    return r;
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
    // Namespace awareness is what gives walk the attribute namespace URIs and local names.
    f1.setNamespaceAware(true);
    return f1.newDocumentBuilder().parse(f.toFile());
  }

  static void write(Document d, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream os = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(os)); }
  }

  /**
   * Files.walk visits a folder before its contents, so each target folder exists before its files
   * are copied.
   */
  static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
    try (var s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path q = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(q);
        else if (overwrite || !Files.exists(q)) Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Takes the newest time of every path, folders included; missing roots are skipped, and 0 is
   * returned when nothing exists.
   */
  static long newestInput(List<Path> roots) throws IOException {
    long t = 0;
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (var w = Files.walk(r)) {
        for (Path f : (Iterable<Path>) w::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
      }
    }
    return t;
  }

  /**
   * Reverse order puts children before their parents, so each folder is empty when it is deleted;
   * a failed delete is not reported.
   */
  static void rmrf(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}
