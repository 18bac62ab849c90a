// The Android part of the build, run by gmavenplus at generate-sources (what the Android Gradle plugin does, minus dexing):
// source roots from build.sources, the Android libraries of android.deps resolved Gradle-style with their AAR classes on
// the class paths, the framework stub apk, the merged manifest, aapt's resource package with the app R, the libraries'
// R classes and Robolectric's test_config.properties.
import groovy.xml.XmlNodePrinter
import groovy.xml.XmlParser
import java.security.MessageDigest
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactRequest

File base = project.basedir
// AARs, aapt's output and the R classes are shared by the normal and the whole-tree build
File target = new File(base, 'target')
File work = new File(target, 'android'); work.mkdirs()
String appPackage = project.properties['android.package']
def prop = { String name -> session.userProperties[name] ?: session.systemProperties[name] ?: project.properties[name] }

// ---- source roots
prop('build.sources').split(/\s+/).findAll { it }.each { String path ->
    File dir = path.startsWith('/') ? new File(path) : new File(base, path)
    if (dir.exists()) project.addCompileSourceRoot(dir.path)
}
File rDir = new File(target, 'generated-sources/r')
project.addCompileSourceRoot(rDir.path)

// ---- Gradle-style resolution of the Android libraries
RepositorySystem system = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.setDependencyGraphTransformer(null)
def repos = project.remoteProjectRepositories

def roots = [compile: [], test: []]
project.properties['android.deps'].readLines()*.trim().findAll { it && !it.startsWith('#') }.each {
    def (scope, coord) = it.split(/\s+/)
    roots[scope] << coord
}
def gaOf = { String c -> c.split(':')[0..1].join(':') }
File resolvedList = new File(work, 'resolved.txt')
String depsKey = MessageDigest.getInstance('SHA-1').digest((project.properties['android.deps'] + new File(base, 'build/android.groovy').text).bytes).encodeHex().toString()

def resolveFile = { String g, String a, String ext, String v ->
    try {
        system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, '', ext, v), repos, null)).artifact.file
    } catch (Exception ignored) {
        null
    }
}

List<List<String>> resolved = []   // [scope, ga, version, file]
if (resolvedList.exists() && resolvedList.readLines()[0] == depsKey) {
    resolvedList.readLines().drop(1).each { resolved << it.split('\t').toList() }
} else {
    def request = new CollectRequest((roots.compile + roots.test).collect { new Dependency(new DefaultArtifact(it), 'compile') }, null, repos)
    def root
    try {
        root = system.collectDependencies(rs, request).root
    } catch (org.eclipse.aether.collection.DependencyCollectionException e) {
        // the registry serves a sparse set of versions: a pinned version that it lacks is left out, as the highest one wins anyway
        e.result.exceptions.each { log.debug("android: ${it.message}") }
        root = e.result.root
    }
    Map<String, String> best = [:]
    Map<String, Set<String>> children = [:]
    Set<Integer> seen = new HashSet<>()
    def visit
    visit = { node ->
        def a = node.artifact
        String ga = a.groupId + ':' + a.artifactId
        if (!best[ga] || new ComparableVersion(a.version) > new ComparableVersion(best[ga])) best[ga] = a.version
        def set = children.computeIfAbsent(ga + ':' + a.version) { new LinkedHashSet<String>() }
        node.children.each { set << it.artifact.groupId + ':' + it.artifact.artifactId }
        if (seen.add(System.identityHashCode(node))) node.children.each { visit(it) }
    }
    root.children.each { visit(it) }
    List<String> order = []
    Set<String> done = new HashSet<>()
    def close
    close = { String ga ->
        // the pre-AndroidX support libraries that old libraries name: AndroidX stands in their place (no Jetifier here)
        if (ga.startsWith('com.android.support:') || ga.startsWith('android.arch.') || !done.add(ga)) return
        children[ga + ':' + best[ga]]?.each { close(it) }
        order << ga
    }
    roots.compile.each { close(gaOf(it)) }
    int compileCount = order.size()
    roots.test.each { close(gaOf(it)) }
    order.eachWithIndex { String ga, int i ->
        def (g, a) = ga.split(':')
        String v = best[ga]
        File pom = resolveFile(g, a, 'pom', v)
        def m = pom ? (pom.text.replaceAll(/(?s)<parent>.*?<\/parent>/, '') =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/) : null
        String packaging = m && m.find() ? m.group(1) : 'jar'
        List<String> exts = packaging == 'pom' ? [] : packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
        File file = exts.findResult { resolveFile(g, a, it, v) }
        if (file) resolved << [i < compileCount ? 'compile' : 'test', ga, v, file.path]
    }
    resolvedList.text = ([depsKey] + resolved.collect { it.join('\t') }).join('\n') + '\n'
}

// ---- AARs: unpack once, rewrite their res for aapt1
def rewriteRes = { File res ->
    if (!res.exists()) return
    Map<String, String> macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values'))
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        String t = f.text, original = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/<id name=/, '<item type="id" name=').replaceAll(/<\/id>/, '</item>')
            t = t.replaceAll(/(?s)<dimen name="([^"]+)">\s*(-?[\d.]+%p?)\s*<\/dimen>/) { all, n, v -> "<item type=\"dimen\" format=\"fraction\" name=\"$n\">$v</item>" }
            t = t.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                Set<String> names = new HashSet<>()
                block.replaceAll(/(?s)<attr\b([^>]*?)(\/>|>.*?<\/attr>)/) { all, attrs, rest ->
                    def n = (attrs =~ /name="([^"]+)"/)
                    String name = n.find() ? n.group(1) : ''
                    if (!names.add(name)) return ''
                    name.startsWith('android:') ? all.replaceAll(/\s+format="[^"]*"/, '') : all
                }
            }
        } else {
            t = t.replace('"@id/', '"@+id/')
        }
        macros.each { k, v -> t = t.replace("@macro/$k", v) }
        if (t != original) f.text = t
    }
}
def unpack = { File aar, String key ->
    File dir = new File(target, "aar/$key")
    File mark = new File(dir, '.done')
    if (!mark.exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                File f = new File(dir, e.name)
                if (e.directory) f.mkdirs()
                else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } }
            }
        }
        rewriteRes(new File(dir, 'res'))
        mark.text = ''
    }
    dir
}

// ---- Jetifier: an AAR whose classes still name the old support library (android.support.*) gets
// them rewritten to androidx, as Gradle's android.enableJetifier does; nothing else on the class path
// provides android.support.
def jetifier = null
def jetify = { File dir ->
    File jar = new File(dir, 'classes.jar')
    File mark = new File(dir, '.jetified')
    if (!jar.exists() || mark.exists()) return
    boolean old = new ZipFile(jar).withCloseable { z ->
        z.entries().toList().any { e -> e.name.endsWith('.class') && new String(z.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/') }
    }
    if (old) {
        if (jetifier == null) {
            def config = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
            // reversed, rewriting the support library itself, fallback for unknown types, ambiguous packages, strip signatures
            def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
            jetifier = companion.createProcessor3(config, false, false, true, false, false, null)
        }
        File out = new File(dir, 'classes-jetified.jar')
        jetifier.transform2([new com.android.tools.build.jetifier.processor.FileMapping(jar, out)] as Set, true, false)
        jar.delete()
        out.renameTo(jar)
        log.info("android: jetified $dir.name")
    }
    mark.text = ''
}

// a plain jar of the Android graph that names the support library is jetified the same way, in a copy
def jetifyJar = { File file, String key ->
    File dir = new File(target, "jar/$key")
    File jar = new File(dir, 'classes.jar')
    if (new File(dir, '.plain').exists()) return file
    if (new File(dir, '.jetified').exists()) return jar
    dir.mkdirs()
    boolean old = new ZipFile(file).withCloseable { z ->
        z.entries().toList().any { e -> e.name.endsWith('.class') && new String(z.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/') }
    }
    if (!old) { new File(dir, '.plain').text = ''; return file }
    jar.bytes = file.bytes
    jetify(dir)
    jar
}

// ---- class paths: Maven's artifacts, with the Android graph merged in (the higher version of a group:artifact wins)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'
def jarArtifact = { String g, String a, String v, String scope, String classifier, File file ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', classifier, jarHandler)
    art.file = file
    art.resolved = true
    art
}
List<File> aarDirs = []          // dependencies before dependents
Set<File> testAarDirs = new HashSet<>()
Map<String, Object> byGa = new LinkedHashMap<>()
def addArtifact = { String g, String a, String v, String scope, File file ->
    if (file.name.endsWith('.aar')) {
        File dir = unpack(file, "${g}_${a}-${v}")
        jetify(dir)
        aarDirs << dir
        if (scope == 'test') testAarDirs << dir
        List<File> jars = []
        if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
        jars.eachWithIndex { File jar, int i -> byGa["$g:$a:$i".toString()] = jarArtifact(g, a, v, scope, i == 0 ? null : "lib$i", jar) }
    } else {
        byGa["$g:$a:0".toString()] = jarArtifact(g, a, v, scope, null, jetifyJar(file, "${g}_${a}-${v}"))
    }
}
project.artifacts.each { art ->
    if (art.file?.name?.endsWith('.aar')) addArtifact(art.groupId, art.artifactId, art.version, art.scope, art.file)
    else byGa["${art.groupId}:${art.artifactId}:0".toString()] = art
}
resolved.each { scope, ga, v, path ->
    def (g, a) = ga.split(':')
    def existing = byGa["$ga:0".toString()]
    if (existing && new ComparableVersion(existing.version) >= new ComparableVersion(v)) {
        // a library the app names (compile) that a test library also brings (test) goes on the compile path
        if (existing.scope == 'test' && scope != 'test') byGa.each { k, art -> if (k.startsWith(ga + ':')) art.scope = scope }
        return
    }
    if (existing) {
        log.info("android: $ga ${existing.version} -> $v")
        byGa.keySet().removeAll { it.startsWith(ga + ':') }
    }
    addArtifact(g, a, v, scope, new File(path))
}
project.setResolvedArtifacts(new LinkedHashSet(byGa.values()))

// ---- framework stub apk: the resources of android-all's android.R that framework-res.apk (API 29) lacks
File frameworkRes = new File('/usr/share/android-framework-res/framework-res.apk')
File stubApk = new File(work, 'framework-stub.apk')
def run = { List<String> cmd, File logFile ->
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile).start()
    int rc = p.waitFor()
    if (rc != 0) throw new RuntimeException("${cmd[0..1].join(' ')} failed ($rc), see $logFile:\n" + logFile.readLines().findAll { it.contains('ERROR') || it.contains('rror:') }.take(40).join('\n'))
}
if (!stubApk.exists()) {
    File dump = new File(work, 'framework-res.dump')
    run(['aapt', 'dump', 'resources', frameworkRes.path], dump)
    Set<String> present = new HashSet<>()
    Set<Long> presentIds = new HashSet<>()
    dump.eachLine { line ->
        def m = line =~ /resource 0x([0-9a-f]{8}) android:\^?(\w+)(?:-private)?\/([\w.]+):/
        if (m.find()) { present << m.group(2) + '/' + m.group(3); presentIds << Long.parseLong(m.group(1), 16) }
    }
    File androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
    def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    File stubRes = new File(work, 'framework-stub/res/values'); stubRes.mkdirs()
    StringBuilder values = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    StringBuilder pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    Map<String, String> forms = [
        attr    : '<attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>',
        color   : '<color name="%s">#ff808080</color>', dimen: '<dimen name="%s">0dp</dimen>',
        string  : '<string name="%s">%1$s</string>', integer: '<integer name="%s">0</integer>',
        bool    : '<bool name="%s">false</bool>', id: '<item type="id" name="%s"/>',
        drawable: '<drawable name="%s">#00000000</drawable>', fraction: '<item type="fraction" name="%s">1%%</item>']
    forms.each { type, form ->
        Class<?> c
        try { c = loader.loadClass('android.R$' + type) } catch (ClassNotFoundException ignored) { return }
        def fields = c.fields.findAll { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == int.class }
        def usual = fields.collect { (it.getInt(null) >> 16) & 0xff }.countBy { it }.max { it.value }?.key
        fields.each { f ->
            int id = f.getInt(null)
            if (((id >> 16) & 0xff) != usual || present.contains(type + "/" + f.name)) return
            values.append('  ').append(String.format(form, f.name)).append('\n')
            pub.append("  <public type=\"$type\" name=\"${f.name}\" id=\"0x${Integer.toHexString(id)}\"/>\n")
        }
    }
    new File(stubRes, 'values.xml').text = values.append('</resources>\n').toString()
    new File(stubRes, 'public.xml').text = pub.append('</resources>\n').toString()
    File stubManifest = new File(work, 'framework-stub/AndroidManifest.xml')
    stubManifest.text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    run(['aapt', 'package', '-f', '-x', '-M', stubManifest.path, '-I', frameworkRes.path, '-S', stubRes.parent, '-F', stubApk.path],
        new File(work, 'framework-stub.log'))
}

// ---- merged manifest
File appManifest = new File(base, 'src/main/AndroidManifest.xml')
File merged = new File(work, 'AndroidManifest.xml')
def parser = { new XmlParser(false, false) }
def manifestNode = parser().parse(appManifest)
def application = manifestNode.application[0]
def nameOf = { node, String pkg ->
    String n = node.attribute('android:name')
    n && n.startsWith('.') ? pkg + n : n
}
Map<String, Object> components = [:]
application.children().each { if (it instanceof groovy.util.Node) components[nameOf(it, appPackage)] = it }
def clean
clean = { node ->
    node.attributes().keySet().removeAll { it.toString().startsWith('tools:') }
    node.attributes().each { k, v -> if (v instanceof String && v.contains('${applicationId}')) node.attributes()[k] = v.replace('${applicationId}', appPackage) }
    node.children().each { if (it instanceof groovy.util.Node) clean(it) }
}
aarDirs.each { File dir ->
    File m = new File(dir, 'AndroidManifest.xml')
    if (!m.exists()) return
    def lib = parser().parse(m)
    String pkg = lib.attribute('package')
    lib.application[0]?.children()?.each { child ->
        if (!(child instanceof groovy.util.Node)) return
        clean(child)
        String name = nameOf(child, pkg)
        if (name && child.attribute('android:name')?.startsWith('.')) child.attributes()['android:name'] = name
        def same = name ? components[name] : null
        if (same == null) {
            application.append(child)
            if (name) components[name] = child
        } else {
            Set<String> metas = same.'meta-data'.collect { it.attribute('android:name') } as Set
            child.'meta-data'.each { if (!metas.contains(it.attribute('android:name'))) same.append(it) }
        }
    }
}
if (!manifestNode.attributes().containsKey('xmlns:tools')) manifestNode.attributes()['xmlns:tools'] = 'http://schemas.android.com/tools'
merged.withWriter('UTF-8') { w ->
    w << '<?xml version="1.0" encoding="utf-8"?>\n'
    def printer = new XmlNodePrinter(new PrintWriter(w))
    printer.preserveWhitespace = true
    printer.print(manifestNode)
}

// ---- aapt: the resource package and the app R
File apk = new File(work, 'resources.ap_')
File appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
File appRes = new File(base, 'src/main/res')
File assets = new File(base, 'src/main/assets')
List<File> resDirs = [appRes] + aarDirs.reverse().collect { new File(it, 'res') }.findAll { it.exists() }
def newest = { List<File> files ->
    long t = 0
    files.each { f -> if (f.exists()) f.eachFileRecurse { if (it.lastModified() > t) t = it.lastModified() }; if (f.lastModified() > t) t = f.lastModified() }
    t
}
long inputs = [newest([appRes, assets]), appManifest.lastModified(), resolvedList.lastModified(), new File(base, 'pom.xml').lastModified()].max()
if (!apk.exists() || !appR.exists() || apk.lastModified() < inputs || prop('android.aapt.force')) {
    rDir.deleteDir(); rDir.mkdirs()
    List<String> cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--non-constant-id',
                        '-M', merged.path, '-I', frameworkRes.path, '-I', stubApk.path]
    resDirs.each { cmd += ['-S', it.path] }
    if (assets.exists()) cmd += ['-A', assets.path]
    String extra = prop('android.extraPackages')?.split(/\s+/)?.findAll { it }?.join(':')
    if (extra) cmd += ['--extra-packages', extra]
    cmd += ['-F', apk.path, '-J', rDir.path]
    run(cmd, new File(work, 'aapt.log'))

    // each library's R: the part of the app R that its R.txt names
    Map<String, Map<String, String>> table = [:]
    String text = appR.text
    (text =~ /(?s)public static final class (\w+) \{(.*?)\n    \}/).each { all, type, body ->
        Map<String, String> fields = [:]
        (body =~ /(?s)public static (?:final )?int\[\] (\w+)\s*=\s*\{(.*?)\};/).each { a, n, v -> fields[n] = "public static final int[] $n = {" + v.replaceAll(/\s+/, ' ').trim() + "};" }
        (body =~ /public static (?:final )?int (\w+)\s*=\s*([^;]+);/).each { a, n, v -> fields[n] = "public static int $n = ${v.trim()};" }
        table[type] = fields
    }
    Map<String, Map<String, Set<String>>> libNames = [:]
    aarDirs.each { File dir ->
        File rtxt = new File(dir, 'R.txt'), m = new File(dir, 'AndroidManifest.xml')
        if (!rtxt.exists() || !m.exists()) return
        String pkg = (m.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
        if (!pkg || pkg == appPackage) return
        def types = libNames.computeIfAbsent(pkg) { [:] }
        rtxt.eachLine { line ->
            def p = line.split(' ')
            if (p.length >= 3) types.computeIfAbsent(p[1]) { new LinkedHashSet<String>() } << p[2]
        }
    }
    libNames.each { pkg, types ->
        StringBuilder sb = new StringBuilder("package $pkg;\n\npublic final class R {\n    private R() {}\n")
        types.each { type, names ->
            sb.append("    public static final class $type {\n        private $type() {}\n")
            names.each { n -> def f = table[type]?.get(n); if (f) sb.append('        ').append(f).append('\n') }
            sb.append('    }\n')
        }
        File out = new File(rDir, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.text = sb.append('}\n').toString()
    }
}

// ---- Robolectric's view of the app
File config = new File(project.build.directory, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${merged.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=${appPackage}\n"
