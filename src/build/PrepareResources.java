/*
 * Builds the Android resources for a plain Maven build in one run. main first unpacks the
 * main-scope AARs and then the test-scope AARs into one shared aar folder, and extracts their jars
 * into classes or test-classes. Only the main pass collects res folders and library packages.
 * Those feed a single aapt package command, which writes R.java under generated-sources/aapt and
 * the resource apk resources.ap_. A .unpacked marker in each AAR folder makes later runs skip
 * extraction and res rewriting, but res and package collection is redone every run. A non-zero
 * aapt exit stops the run before the properties file is written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step that stands in for the Android Gradle plugin (run by maven-antrun-plugin in
 * single-file source mode): unpacks each AAR that maven-dependency-plugin copied, puts its classes
 * on the class path, readies its res/ for Debian's aapt v1 (API 29 framework), runs aapt over the
 * app's res and the AARs' res to make R.java and the resource apk, and writes the
 * test_config.properties through which Robolectric finds them.
 * Arguments: the build directory, the aapt command, framework-res.apk.
 */
public class PrepareResources {
    /**
     * Highest trailing -vNN qualifier that rewrite keeps; a folder such as values-v31 is deleted
     * because 31 > 29.
     */
    static final int MAX_API = 29;

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        String aapt = args[1];
        String framework = args[2];
        // The working directory is taken as the project root, and the manifest, src/main/res and
        // src/main/assets are resolved against it.
        Path base = Paths.get("").toAbsolutePath();
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // Both passes share the aar folder, so an AAR with the same file name in both is unpacked
        // only by the main pass, and its jars land only in classes. The test pass passes nulls, so
        // it only extracts.
        unpack(target.resolve("aars/main"), target.resolve("aar"), target.resolve("classes"), resDirs, packages);
        unpack(target.resolve("aars/test"), target.resolve("aar"), target.resolve("test-classes"), null, null);

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m makes aapt write R.java into the -J folder and -f overwrites old output.
        // --auto-add-overlay lets the later -S folders add resources the app's res lacks; the
        // app's res comes first, then each AAR's res in sorted file-name order.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The app's own package is dropped so --extra-packages names only libraries, which get
        // their own R.java as well; the sorted set {a.b, c.d} becomes "a.b:c.d" and duplicates
        // appear once.
        packages.remove("com.elnovel.bwallet");
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Written under test-classes so the file is on the test class path as
        // com/android/tools/test_config.properties.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.elnovel.bwallet\n");
    }

    static void unpack(Path aars, Path into, Path classes, List<String> resDirs, Set<String> packages)
            throws IOException {
        if (!Files.isDirectory(aars)) {
            return;
        }
        List<Path> list;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order of the -S arguments from one run to the next.
            list = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(name);
            // The empty marker is written last, so an AAR whose unpacking failed midway is
            // unpacked again on the next run.
            Path done = dir.resolve(".unpacked");
            if (!Files.exists(done)) {
                unzip(aar, dir);
                Path jar = dir.resolve("classes.jar");
                if (Files.exists(jar)) {
                    // All jars share one class folder, and a later entry with the same path
                    // replaces an earlier one.
                    unzip(jar, classes);
                }
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(f -> f.toString().endsWith(".jar")).collect(Collectors.toList())) {
                            unzip(l, classes);
                        }
                    }
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) {
                    // Rewriting happens only on first unpack, because the marker stops it from
                    // running again on an already rewritten tree.
                    rewrite(res);
                }
                Files.writeString(done, "");
            }
            if (resDirs == null) {
                continue;
            }
            Path res = dir.resolve("res");
            boolean hasRes = false;
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.walk(res)) {
                    // A res tree made only of empty folders is not handed to aapt.
                    hasRes = s.anyMatch(Files::isRegularFile);
                }
            }
            Path rtxt = dir.resolve("R.txt");
            if (hasRes) {
                resDirs.add(res.toString());
            }
            // A library counts only when it has a non-empty R.txt; its package is the first
            // package="..." found in its AndroidManifest.xml.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    /** Readies an AAR's res/ for aapt v1: folders above API 29 go, as do aapt2-only forms. */
    static void rewrite(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
        }
        // Only a version qualifier at the end of a folder name is seen: values-night-v31 is
        // deleted, while a folder whose -vNN is followed by another qualifier stays.
        Pattern version = Pattern.compile("-v(\\d+)$");
        for (Path d : dirs) {
            Matcher m = version.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) {
                deleteTree(d);
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                // Runs in order: strip android:lStar attribute uses, turn a bare android:lStar
                // attr declaration into a local float attr lStar, and drop percentage dimens such
                // as <dimen name="x">50%</dimen>. Then rewrite <id name="x"/> as <item type="id"
                // name="x"/>, remove format from declarations of android: attrs, and change "@id/
                // references to "@+id/ so the id is declared where used.
                String out = text.replaceAll("\\s*android:lStar=\"[^\"]*\"", "")
                        .replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"lStar\"/>")
                        .replaceAll("<dimen name=\"[^\"]+\">[\\d.]+%</dimen>", "")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]+\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("\"@id/", "\"@+id/");
                // Only files that actually changed are written back.
                if (!out.equals(text)) {
                    Files.writeString(f, out, StandardCharsets.UTF_8);
                }
            }
        }
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize plus the startsWith check skip any entry whose name leads outside the
                // target. The jar manifest is skipped so that no jar's manifest is written into
                // the merged class folder.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into) || e.getName().equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created here because a zip need not list a directory entry
                    // before the files inside it.
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order lists every child before its parent, so each folder is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
