// A small local replacement of the Google Drive v3 server, for the calls the Drive client makes in
// the app's backup: files.list by name, files.create and files.update with a resumable media upload,
// files.get of the metadata and of the content (alt=media). Files are kept in a folder on this
// machine; the server listens on 127.0.0.1. Point the app at it with the "driveRootUrl" setting.
package localdrive

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

class LocalDriveServer(private val folder: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val index = File(folder, "index.properties")
    private val names = Properties()

    /** Open resumable uploads: upload id to the file id being replaced (empty for a new file) and name. */
    private val uploads = ConcurrentHashMap<String, Pair<String, String?>>()

    val rootUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        folder.mkdirs()
        if (index.exists()) index.inputStream().use { names.load(it) }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, error(e.toString()))
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The names of the stored files, by id. */
    @Synchronized
    fun files(): Map<String, String> = names.stringPropertyNames().associateWith { names.getProperty(it) }

    fun content(id: String) = File(folder, id).readText()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = parseQuery(exchange.requestURI.rawQuery)
        val method = exchange.requestHeaders.getFirst("X-HTTP-Method-Override") ?: exchange.requestMethod
        val body = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") {
            GZIPInputStream(exchange.requestBody).readBytes()
        } else {
            exchange.requestBody.readBytes()
        }
        val upload = Regex("^/upload/drive/v3/files(?:/([^/]+))?$").find(path)
        val files = Regex("^/drive/v3/files(?:/([^/]+))?$").find(path)
        when {
            upload != null && method == "PUT" -> {
                // The whole content must arrive in this one PUT: Content-Range chunks, which Drive
                // accepts for resumable uploads, are not handled, and no 308 resume status is ever
                // sent.
                val (id, name) = uploads.remove(query["upload_id"]) ?: return reply(exchange, 404, error("No such upload"))
                reply(exchange, 200, metadata(store(id.ifEmpty { null }, name, body)))
            }
            upload != null && (method == "POST" || method == "PATCH") && query["uploadType"] == "resumable" -> {
                val fileId = upload.groupValues[1]
                if (fileId.isNotEmpty() && !exists(fileId)) return reply(exchange, 404, error("File not found"))
                val name = if (body.isEmpty()) null else Gson().fromJson(String(body), JsonObject::class.java)
                    ?.get("name")?.asString
                val uploadId = UUID.randomUUID().toString()
                uploads[uploadId] = fileId to name
                exchange.responseHeaders.add("Location", "${rootUrl}upload/drive/v3/files?uploadType=resumable&upload_id=$uploadId")
                reply(exchange, 200, "")
            }
            files != null && method == "GET" && files.groupValues[1].isEmpty() -> {
                // Only the first name = '...' term of q is honoured, and any other term, such as
                // trashed = false or a parent folder, is ignored, unlike Drive, which applies the
                // whole query.
                val wanted = query["q"]?.let { Regex("name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'").find(it) }
                    ?.groupValues?.get(1)?.replace("\\'", "'")?.replace("\\\\", "\\")
                val found = files().filter { wanted == null || it.value == wanted }.map { metadata(it.key) }
                reply(exchange, 200, "{\"files\":[${found.joinToString(",")}]}")
            }
            files != null && method == "GET" -> {
                val id = files.groupValues[1]
                if (!exists(id)) return reply(exchange, 404, error("File not found"))
                if (query["alt"] == "media") {
                    reply(exchange, 200, content(id), "application/octet-stream")
                } else {
                    reply(exchange, 200, metadata(id))
                }
            }
            else -> reply(exchange, 404, error("Not supported: $method $path"))
        }
    }

    @Synchronized
    private fun exists(id: String) = names.containsKey(id)

    @Synchronized
    private fun store(id: String?, name: String?, content: ByteArray): String {
        val fileId = id ?: UUID.randomUUID().toString().replace("-", "")
        File(folder, fileId).writeBytes(content)
        names.setProperty(fileId, name ?: names.getProperty(fileId) ?: "Untitled")
        index.outputStream().use { names.store(it, null) }
        return fileId
    }

    @Synchronized
    private fun metadata(id: String) = Gson().toJson(
        mapOf("kind" to "drive#file", "id" to id, "name" to names.getProperty(id), "mimeType" to "application/json")
    )

    private fun error(message: String) = Gson().toJson(mapOf("error" to mapOf("message" to message)))

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { part ->
            val (key, value) = (part.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun reply(exchange: HttpExchange, status: Int, body: String, type: String = "application/json") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}
