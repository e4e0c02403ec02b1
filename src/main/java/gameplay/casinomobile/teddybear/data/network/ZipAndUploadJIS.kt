package gameplay.casinomobile.teddybear.data.network

import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import teddy.Teddy as AppGlobals
import app.util.DeviceInfo as DeviceId
import app.upload.PbUploadEntry
import app.upload.UploadResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.core.ZipFile

class ZipAndUploadJIS : JobIntentService() {

    private val apiService = AppGlobals.apiService

    companion object Companion

    override fun onHandleWork(intent: Intent) {

        if (!intent.hasExtra("key_file_name") || !intent.hasExtra("key_file_path")
        ) {
            Log.d("ZipAndUploadJIS", "service needs filename and path")
            return
        }
        //  get the data
        val pathRaw = intent.getStringExtra("key_file_path") ?: ""
        val nameRaw = intent.getStringExtra("key_file_name") ?: ""
        val uptype = intent.getStringExtra("key_type") ?: ""
        val pathUnzipped = pathRaw
        val pathZipped = pathRaw.replace(".json", ".zip")
        val zipFile : java.io.File = File(pathZipped)
        val finalPath : String = zipFile.absolutePath

//      the zip password is the MD5 hex of file name, build version and device ID
        val bVersion = intent.getStringExtra("key_build_version") ?: ""
        val a = nameRaw
        val b = bVersion
        val c = DeviceId.getDeviceID()
        val passwordRaw : String = "$a$b$c"
        val moreBetter: MessageDigest = MessageDigest.getInstance("MD5")
        val dage : ByteArray = moreBetter.digest(passwordRaw.toByteArray())
        val pw = dage.joinTo(StringBuilder(), separator = "") { "%02x".format(it) }.toString()

        Log.d("password",
            "password gen: a=$a b=$b")

        //step one: zip up data - use the zip4j
        val zFile: ZipFile
        try {
            val params = ZipParameters()
            params.compressionMethod = 8
            params.compressionLevel = 5
            if (pw.isNotEmpty()) {
                params.isEncryptFiles = true
                params.encryptionMethod = 99
                params.aesKeyStrength = 3
                params.password = pw.toCharArray()
            }
            zFile = ZipFile(finalPath)
            val fFile =
                java.io.File(pathUnzipped)
            if (fFile.isFile){
                zFile.addFile(fFile, params)
            }
            else if (fFile.isDirectory) {
                zFile.addFolder(fFile, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return // no archive to upload
        }

        //  step two: perform the upload
        val file = zipFile
        val requestFile =
            zipFile.asRequestBody("text/plain".toMediaTypeOrNull())

        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "files",
                file.name,
                requestFile
            )

        apiService.upload(body).enqueue(ZipAndUploadJIS.UploadCallback(uptype))
    }

    class UploadCallback(keyTypeZ: String) : Callback<List<UploadResponse>> {

        private val keyType = keyTypeZ

        override fun onResponse(call: Call<List<UploadResponse>>, response: retrofit2.Response<List<UploadResponse>>) {
            val responseBody = response.body()

            Log.d("ZipAndUploadJIS", run {
                if (response.isSuccessful && responseBody != null) {
                    val db = AppGlobals.database
                    val dao = db.uploadEntryDao()
                    dao.insert(
                        PbUploadEntry(null,
                        UUID.randomUUID().toString(),
                        null,
                        null,
                        null,
                        null,
                        keyType,
                        responseBody.first(),
                        null,
                        null,
                        null,
                        PbUploadEntry.Etc(
                            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                        )
                        )
                    )
                    "upload success. response: $responseBody"
                }
                else {
                    "upload failure -- onResponse"
                }
            })
        }

        override fun onFailure(call: Call<List<UploadResponse>>, t: Throwable) {
            Log.d("ZipAndUploadJIS", "upload failure -- onFailure")
        }
    }
}
