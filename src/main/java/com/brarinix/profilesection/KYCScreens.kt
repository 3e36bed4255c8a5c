package com.brarinix.profilesection

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brarinix.auth.SessionManager
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Whether the KYC form has every field filled and all four images picked. */
fun validateKYCData(
    fullName: String,
    aadharNumber: String,
    panNumber: String,
    profilePhoto: Uri?,
    aadharFront: Uri?,
    aadharBack: Uri?,
    panCard: Uri?
): Boolean = fullName.isNotBlank() && aadharNumber.isNotBlank() && panNumber.isNotBlank() &&
    profilePhoto != null && aadharFront != null && aadharBack != null && panCard != null

/** Reads a picked image into a multipart part named partName. */
fun prepareFilePart(context: Context, uri: Uri, partName: String): MultipartBody.Part {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: throw Exception("Cannot read file for $partName")
    val mediaType = (context.contentResolver.getType(uri) ?: "image/jpeg").toMediaTypeOrNull()
    return MultipartBody.Part.createFormData(partName, "$partName.jpg", bytes.toRequestBody(mediaType))
}

/** KYC form: name, phone, Aadhaar, PAN and four images. */
@Composable
fun KYCScreens(
    onBackClick: () -> Unit,
    onKycCompleted: () -> Unit,
    sessionManager: SessionManager
) {
    val context = LocalContext.current
    val activity = context as? Activity
    val scope = rememberCoroutineScope()
    val user = remember { sessionManager.getCurrentUser() }
    val fullName = remember { mutableStateOf(user?.fullName ?: "") }
    val phoneNumber = remember { mutableStateOf(user?.phone ?: "") }
    val aadharNumber = remember { mutableStateOf("") }
    val panNumber = remember { mutableStateOf("") }
    val profilePhotoUri = remember { mutableStateOf<Uri?>(null) }
    val aadharFrontUri = remember { mutableStateOf<Uri?>(null) }
    val aadharBackUri = remember { mutableStateOf<Uri?>(null) }
    val panCardUri = remember { mutableStateOf<Uri?>(null) }
    val errorMessage = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }

    DisposableEffect(Unit) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        ClearSecureFlagOnDispose(activity)
    }

    Scaffold(
        topBar = { BackTitleTopBar("KYC Verification", onBackClick) }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(padding)
                .verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            listOf(
                "Full Name" to fullName,
                "Phone Number" to phoneNumber,
                "Aadhaar Number" to aadharNumber,
                "PAN Number" to panNumber
            ).forEach { (label, state) ->
                OutlinedTextField(
                    value = state.value,
                    onValueChange = { state.value = it },
                    label = { Text(label) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            ImagePicker("Profile Photo", profilePhotoUri)
            ImagePicker("Aadhaar Front", aadharFrontUri)
            ImagePicker("Aadhaar Back", aadharBackUri)
            ImagePicker("PAN Card", panCardUri)

            if (errorMessage.value.isNotEmpty()) {
                Text(errorMessage.value, color = Color.Red)
            }
            if (isLoading.value) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            } else {
                Button(
                    onClick = {
                        scope.launch {
                            submitKycForm(
                                sessionManager, context, fullName, aadharNumber, panNumber,
                                profilePhotoUri, aadharFrontUri, aadharBackUri, panCardUri,
                                errorMessage, isLoading, phoneNumber, showSuccessDialog
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2))
                ) { Text("Submit KYC") }
            }
        }
    }

    if (showSuccessDialog.value) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text("KYC Submitted") },
            text = { Text("Your KYC documents have been submitted for review.") },
            confirmButton = {
                TextButton(onClick = {
                    showSuccessDialog.value = false
                    onKycCompleted()
                }) { Text("OK") }
            }
        )
    }
}

/** A card that picks an image into uri and shows whether one is chosen. */
@Composable
private fun ImagePicker(label: String, uri: MutableState<Uri?>) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) uri.value = it
    }
    Card(
        Modifier.fillMaxWidth().clickable { launcher.launch("image/*") },
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            val picked = uri.value
            if (picked != null) {
                AsyncImage(
                    model = picked,
                    contentDescription = label,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(48.dp)
                )
            } else {
                Icon(Icons.Filled.Upload, contentDescription = null, tint = Color(0xFF1976D2))
            }
            Column(Modifier.padding(start = 12.dp)) {
                Text(label, color = Color(0xFF2C3E50), fontWeight = FontWeight.SemiBold)
                Text(if (picked != null) "Selected" else "Tap to upload", color = Color.Gray)
            }
        }
    }
}
