package com.brarinix.profilesection

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brarinix.auth.RetrofitClient
import com.brarinix.model.UserData
import com.brarinix.utils.APP_NAME
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/** The agent's ID card with the KYC photo, to download or share. */
@Composable
fun IDCardScreen(userData: UserData, onBackClick: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val captureController = rememberCaptureController()
    val isDownloading = remember { mutableStateOf(false) }
    val capturedBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val imageUrl = remember { mutableStateOf<String?>(null) }
    val dark = Color(0xFF2C3E50)

    LaunchedEffect(userData.id) {
        try {
            val response = RetrofitClient.api.getKycImage(userData.id)
            if (response.status) imageUrl.value = response.imageUrl
        } catch (_: Exception) {
        }
    }

    fun writePng(file: File) {
        FileOutputStream(file).use { capturedBitmap.value!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    Scaffold(
        topBar = { BackTitleTopBar("ID Card", onBackClick) }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(padding)
                .verticalScroll(rememberScrollState()).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                Modifier.fillMaxWidth().capturable(captureController),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(
                    Modifier.fillMaxWidth().padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(APP_NAME, color = Color(0xFF1976D2), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    val url = imageUrl.value
                    val photoModifier = Modifier.size(100.dp).clip(CircleShape)
                    if (url != null) {
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(url).allowHardware(false).build(),
                            contentDescription = "Profile Photo",
                            contentScale = ContentScale.Crop,
                            modifier = photoModifier
                        )
                    } else {
                        Icon(
                            Icons.Filled.Person,
                            contentDescription = "Profile Photo",
                            tint = Color.Gray,
                            modifier = photoModifier.background(Color(0xFFF5F5F5))
                        )
                    }
                    Text(userData.full_name, color = dark, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text("Agent Code: ${userData.agent_code}", color = dark)
                    Text(userData.phone, color = dark)
                    Text(userData.email, color = dark)
                    Text("KYC Status: ${kycStatusLabel(userData.kyc_status)}", color = dark)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                val colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2))
                Button(
                    enabled = !isDownloading.value,
                    colors = colors,
                    onClick = {
                        scope.launch {
                            try {
                                captureAndSaveIdCard(captureController, isDownloading, capturedBitmap)
                                val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                writePng(File(dir, "id_card_${userData.agent_code}.png"))
                                isDownloading.value = false
                                Toast.makeText(context, "ID card saved", Toast.LENGTH_SHORT).show()
                            } catch (e: Exception) {
                                isDownloading.value = false
                                Toast.makeText(context, "Failed to save ID card", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                ) { Text("Download") }
                Button(
                    colors = colors,
                    onClick = {
                        scope.launch {
                            try {
                                captureIdCardBitmap(captureController, capturedBitmap)
                                val file = File(context.cacheDir, "id_card.png")
                                writePng(file)
                                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                                val intent = Intent(Intent.ACTION_SEND).setType("image/png")
                                    .putExtra(Intent.EXTRA_STREAM, uri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                context.startActivity(Intent.createChooser(intent, "Share ID Card"))
                            } catch (e: Exception) {
                                Toast.makeText(context, "Failed to share ID card", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                ) { Text("Share") }
            }
        }
    }
}
