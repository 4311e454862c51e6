/*
 * main reads each AAR once and sends every entry either to the shared class folder or to that
 * AAR's own resource folder; with --aapt as fourth argument it then hands the resource root to
 * aapt. aapt works only from what main wrote, taking res/ and the manifest package from each
 * subfolder that has both. safe checks every output path.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Turns the AARs that maven-dependency-plugin copied into one folder into things javac,
 * kotlinc, surefire and aapt can use (run with the JDK's source launcher, no build step):
 *   java tools/AarExtract.java <aar-dir> <classes-out> <res-out>
 * - classes.jar and libs/*.jar of every AAR are exploded into <classes-out>
 * - res/, AndroidManifest.xml and R.txt of every AAR go to <res-out>/<aar-name>/, with two fixes for
 *   Debian's aapt 1 (Android 10 framework-res): "<id name=x/>" becomes "<item type=id name=x/>", and
 *   the API 31 attribute android:lStar becomes a local attr android_lStar (same R field name)
 * optional: ... --aapt <manifest> <gen-dir> <apk-out> [framework-res.apk]
 *   runs aapt once over all AAR res/ folders with --extra-packages for every AAR package, writing
 *   R.java files to <gen-dir> and the resource APK (for Robolectric) to <apk-out>
 */
public class AarExtract {
  public static void main(String[] a) throws IOException {
    Path aars = Paths.get(a[0]), classes = Paths.get(a[1]), res = Paths.get(a[2]);
    Files.createDirectories(classes);
    List<Path> files = new ArrayList<>();
    // Files.walk descends into subfolders; sorting fixes the order, so a class file present in two
    // AARs ends up as the copy from the later path.
    try (var s = Files.walk(aars)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add); }
    int n = 0;
    for (Path aar : files) {
      // Only a trailing .aar is cut, so appcompat.aar gives the resource folder
      // <res-out>/appcompat.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String en = e.getName();
          if (e.isDirectory()) continue;
          if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
            // The nested jar is read as a stream straight out of the AAR, with no temporary file.
            try (ZipInputStream jin = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = jin.getNextEntry()) != null; ) {
                String jn = je.getName();
                // Each jar has its own manifest, versioned classes and module descriptor; skipping
                // them keeps one jar's copy from standing for the whole merged folder.
                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.startsWith("META-INF/versions/")
                    || jn.endsWith("module-info.class")) continue;
                Path out = safe(classes, jn);
                Files.createDirectories(out.getParent());
                Files.copy(jin, out, StandardCopyOption.REPLACE_EXISTING);
                n++;
              }
            }
          } else if (en.startsWith("res/") || en.equals("AndroidManifest.xml") || en.equals("R.txt")) {
            Path out = safe(res.resolve(name), en);
            Files.createDirectories(out.getParent());
            byte[] bytes;
            try (InputStream in = z.getInputStream(e)) { bytes = in.readAllBytes(); }
            // The test also matches qualified folders such as res/values-v21, so their XML is
            // patched too.
            if (en.startsWith("res/values") && en.endsWith(".xml")) {
              String x = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
              // Only the self-closing form is rewritten: <id name="x" /> becomes <item type="id"
              // name="x"/>, while <id name="x"></id> stays as is.
              x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
              // An exact text match; a declaration with other attributes or spacing is left
              // unchanged.
              x = x.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
              bytes = x.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
            Files.write(out, bytes);
          }
        }
      }
    }
    System.out.println("AarExtract: " + files.size() + " AARs, " + n + " class-path entries -> " + classes);
    if (a.length > 3 && a[3].equals("--aapt")) aapt(res, Paths.get(a[4]), Paths.get(a[5]), Paths.get(a[6]),
        a.length > 7 ? a[7] : "/usr/share/android-framework-res/framework-res.apk");
  }

  static void aapt(Path res, Path manifest, Path gen, Path apk, String framework) throws IOException {
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-J", gen.toString(), "-F", apk.toString(), "-I", framework));
    // The app's res/ goes in before every AAR's, and aapt gives earlier -S folders precedence, so
    // app resources win.
    Path appRes = manifest.getParent().resolve("res");
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    Path appAssets = manifest.getParent().resolve("assets");
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    List<String> pkgs = new ArrayList<>();
    List<Path> dirs = new ArrayList<>();
    try (var s = Files.list(res)) { s.sorted().forEach(dirs::add); }
    for (Path d : dirs) {
      Path m = d.resolve("AndroidManifest.xml");
      // A folder whose manifest lacks package= still adds its res/ but no extra package.
      if (!Files.isDirectory(d.resolve("res")) || !Files.exists(m)) continue;
      var mm = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
      if (mm.find()) pkgs.add(mm.group(1));
      cmd.add("-S"); cmd.add(d.resolve("res").toString());
    }
    // --extra-packages makes aapt also write an R.java into each library package.
    cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs));
    Files.createDirectories(gen); Files.createDirectories(apk.getParent());
    try {
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      // Reading all output, with stderr merged in, before waitFor keeps a full pipe from stalling
      // aapt.
      String out = new String(p.getInputStream().readAllBytes());
      for (String l : out.split("\n")) if (!l.isBlank() && !l.contains("libpng warning")) System.out.println("aapt: " + l);
      if (p.waitFor() != 0) throw new IOException("aapt failed: " + String.join(" ", cmd));
    } catch (InterruptedException ie) { throw new IOException(ie); }
    System.out.println("AarExtract: aapt wrote R.java for " + (pkgs.size() + 1) + " packages -> " + gen + ", " + apk);
  }
  /**
   * Path.startsWith compares whole name elements after normalizing, so ../x or an absolute entry
   * throws, and a root /out/a does not admit /out/ab.
   */
  static Path safe(Path root, String entry) throws IOException {
    Path p = root.resolve(entry).normalize();
    if (!p.startsWith(root.normalize())) throw new IOException("bad zip entry " + entry);
    return p;
  }
}
