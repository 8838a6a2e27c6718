// Runs in Maven's initialize phase (gmavenplus, `project` bound). Maven resolves AARs but puts
// none on a class path and has no Android resource step, so this script:
//  1. unpacks every AAR under target/aars and hands its classes.jar to the class paths;
//  2. rewrites the libraries' res/ (written for aapt 2) into what Debian's aapt 1 reads;
//  3. pins the ids of the hand-written R.java (res/values/public.xml, generated);
//  4. packages the app's and libraries' resources with aapt into target/resources.apk and
//     writes the R classes of the manifest's package and of each library;
//  5. writes the config that tells Robolectric where the manifest and resources are.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def genRes = new File(target, 'generated-res')
def genR = new File(target, 'generated-sources/r')
def props = project.properties
def appPackage = props['android.manifest.package']
def aapt = props['aapt']
def frameworkRes = props['framework.res']

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}
def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def text = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("${cmd[0]} failed:\n" + text)
    text
}

// 1. AARs -> classes.jar on the class paths
def libraries = []   // [package, R.txt, rewritten res dir]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) unzip(a.file, dir)
    def manifest = new File(dir, 'AndroidManifest.xml').text
    def pkg = (manifest =~ /package="([^"]+)"/)[0][1]
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) libraries << [pkg, new File(dir, 'R.txt'), new File(dir, 'res-aapt1'), res]
    a.file = new File(dir, 'classes.jar')
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    handler.language = 'java'
    a.artifactHandler = handler
}

// 2. aapt 2 resources -> aapt 1
def rewrite = { File from, File to ->
    if (to.exists()) return
    def macros = [:]
    from.eachFileRecurse { f ->
        if (f.file && f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
    from.eachFileRecurse { f ->
        if (!f.file) return
        def out = new File(to, from.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def text = f.text
        def dirName = f.parentFile.name
        if (dirName.startsWith('values')) {
            text = text.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<id name="([^"]+)">\s*<\/id>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            text = text.replaceAll(/<attr\s+format="[^"]*"(\s+name="android:[^"]+")/, '<attr$1')
            text = text.replaceAll(/<dimen name="([^"]+)">([-0-9.]+%)<\/dimen>/,
                    '<item type="dimen" name="$1" format="fraction">$2</item>')
        } else {
            text = text.replaceAll(/"@id\//, '"@+id/')
        }
        macros.each { k, v -> text = text.replace("@macro/$k", v) }
        // Inline <aapt:attr name="x"> children become files of their own.
        def n = 0
        while (text.contains('<aapt:attr')) {
            def m = (text =~ /(?s)<aapt:attr\s+name="([^"]+)"\s*>\s*(.*?)\s*<\/aapt:attr>/)
            if (!m.find()) break
            def inner = m.group(2)
            def rootTag = (inner =~ /<([A-Za-z-]+)/)[0][1]
            def folder = ['vector', 'animated-vector', 'shape', 'selector', 'layer-list'].contains(rootTag) ? 'drawable' :
                    (rootTag == 'gradient' ? 'color' : 'animator')
            def name = "${f.name - '.xml'}__${n++}"
            def extracted = new File(to, "$folder/${name}.xml")
            extracted.parentFile.mkdirs()
            def ns = inner.contains('xmlns:android') ? '' : ' xmlns:android="http://schemas.android.com/apk/res/android"'
            extracted.text = '<?xml version="1.0" encoding="utf-8"?>\n' + inner.replaceFirst(/<$rootTag/, "<$rootTag$ns")
            // The attribute goes on the tag that held the <aapt:attr> element.
            def before = text.substring(0, m.start())
            def tagEnd = before.lastIndexOf('>')
            before = before.substring(0, tagEnd) + " ${m.group(1)}=\"@$folder/$name\"" + before.substring(tagEnd)
            text = before + text.substring(m.end())
        }
        out.text = text
    }
}
libraries.each { rewrite(it[3], it[2]) }

// 3. Pin the numbers of the hand-written R.java for every resource the app defines.
def appRes = new File(base, 'src/main/res')
def defined = [] as Set
appRes.eachFileRecurse { f ->
    if (!f.file) return
    def type = f.parentFile.name.split('-')[0]
    if (type == 'values') {
        (f.text =~ /<(string|color|style|dimen|bool|integer|array|string-array|item)\s+(?:type="([a-z]+)"\s+)?name="([^"]+)"/).each { m ->
            def t = m[2] ?: (m[1] == 'string-array' ? 'array' : m[1])
            defined << "$t/${m[3].replace('.', '_')}"
        }
    } else {
        defined << "$type/${f.name.replaceFirst(/\..*$/, '')}"
        if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/([A-Za-z0-9_]+)/).each { defined << "id/${it[1]}" }
    }
}
def handR = new File(base, 'src/main/java/com/norvefen/factor/authenticator/R.java').text
def styleNames = [:]
appRes.eachFileRecurse { f ->
    if (f.file && f.parentFile.name.startsWith('values')) (f.text =~ /<style\s+name="([^"]+)"/).each { styleNames[it[1].replace('.', '_')] = it[1] }
}
def publics = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
def type = null
handR.eachLine { line ->
    def c = (line =~ /class (\w+) \{/)
    if (c.find()) type = c.group(1)
    def v = (line =~ /int (\w+) = (\d+);/)
    if (v.find() && defined.contains("$type/${v.group(1)}")) {
        def name = type == 'style' ? styleNames[v.group(1)] : v.group(1)
        def id = String.format('0x%08x', Long.parseLong(v.group(2)))
        if (type == 'id') publics << "  <item type=\"id\" name=\"$name\"/>\n"
        publics << "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>\n"
    }
}
new File(genRes, 'pinned/values').mkdirs()
new File(genRes, 'pinned/values/public.xml').text = publics.append('</resources>\n').toString()

// 4a. Framework attributes, colours and the like that API 35 has and Debian's API-29
//     framework-res lacks, in a small "android" package pinned to their API-35 ids.
def extraApk = new File(target, 'android-extra.apk')
if (!extraApk.exists()) {
    def known = [] as Set
    run([aapt, 'dump', 'resources', frameworkRes]).eachLine { l ->
        def m = (l =~ /spec resource 0x[0-9a-f]+ android:\^?(\w+?)(?:-private)?\/(\S+?):/)
        if (m.find()) known << "${m.group(1)}/${m.group(2)}"
    }
    def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
    def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    def values = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    ['attr', 'color', 'dimen', 'style', 'string', 'integer', 'bool', 'id', 'drawable'].each { t ->
        def cls = loader.loadClass("android.R\$$t")
        // Ids of flagged APIs lie outside the type's own range; they are left out.
        def typeByte = cls.fields.collect { (it.getInt(null) >> 16) & 0xff }.countBy { it }.max { it.value }.key
        cls.fields.findAll { ((it.getInt(null) >> 16) & 0xff) == typeByte }.each { fld ->
            def resName = t == 'style' ? fld.name.replace('_', '.') : fld.name
            if (known.contains("$t/$resName")) return
            switch (t) {
                case 'attr': values << "  <attr name=\"$resName\"/>\n"; break
                case 'color': values << "  <color name=\"$resName\">#ff808080</color>\n"; break
                case 'dimen': values << "  <dimen name=\"$resName\">0dp</dimen>\n"; break
                case 'style': values << "  <style name=\"$resName\"/>\n"; break
                case 'string': values << "  <string name=\"$resName\"></string>\n"; break
                case 'integer': values << "  <integer name=\"$resName\">0</integer>\n"; break
                case 'bool': values << "  <bool name=\"$resName\">false</bool>\n"; break
                case 'id': values << "  <item type=\"id\" name=\"$resName\"/>\n"; break
                case 'drawable': values << "  <drawable name=\"$resName\">#00000000</drawable>\n"; break
            }
            pub << "  <public type=\"$t\" name=\"$resName\" id=\"${String.format('0x%08x', fld.getInt(null))}\"/>\n"
        }
    }
    def extraDir = new File(target, 'android-extra')
    new File(extraDir, 'res/values').mkdirs()
    new File(extraDir, 'res/values/values.xml').text = values.append('</resources>\n').toString()
    new File(extraDir, 'res/values/public.xml').text = pub.append('</resources>\n').toString()
    new File(extraDir, 'AndroidManifest.xml').text =
            '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    run([aapt, 'package', '-f', '-x', '-M', new File(extraDir, 'AndroidManifest.xml'),
         '-S', new File(extraDir, 'res'), '-I', frameworkRes, '-F', extraApk])
}

// 4b. Package the resources and write the R classes.
def apk = new File(target, 'resources.apk')
def symbols = new File(target, 'symbols')
symbols.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml'), '-I', frameworkRes, '-I', extraApk,
           '--output-text-symbols', symbols, '-J', genR, '-F', apk,
           '-S', new File(genRes, 'pinned'), '-S', appRes]
libraries.each { cmd += ['-S', it[2]] }
genR.mkdirs()
run(cmd)
def rTxt = [:]
new File(symbols, 'R.txt').eachLine { l ->
    def p = l.split(' ', 4)
    rTxt["${p[1]}/${p[2]}"] = p
}
libraries.each { lib ->
    def (pkg, libRTxt) = [lib[0], lib[1]]
    if (pkg == appPackage || !libRTxt.exists()) return
    def byType = [:].withDefault { [] }
    libRTxt.eachLine { l ->
        def p = l.split(' ', 4)
        def own = rTxt["${p[1]}/${p[2]}"]
        if (own) byType[p[1]] << own
    }
    def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { t, entries ->
        src << "  public static final class $t {\n"
        entries.each { p -> src << "    public static final ${p[0]} ${p[2]} = ${p[3]};\n" }
        src << "  }\n"
    }
    def out = new File(genR, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = src.append('}\n').toString()
}
project.addCompileSourceRoot(genR.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

// 5. Robolectric reads this from the test class path.
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${apk.path}
android_custom_package=$appPackage
"""
