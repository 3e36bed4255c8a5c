package com.brarinix

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import com.brarinix.auth.createAccount
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.lang.reflect.Proxy
import java.net.ServerSocket
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Starts the stand-in API of stubs/api once per JVM and points RetrofitClient at it. */
object StubServer {
    fun start() {
        if (System.getProperty("brarinix.api.url") != null) return
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("python3", "../stubs/api/server.py", "$port").redirectErrorStream(true).start()
        check(process.inputStream.bufferedReader().readLine()?.startsWith("stub api on") == true)
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        System.setProperty("brarinix.api.url", "http://127.0.0.1:$port/")
    }
}

/** Runs a task at once on the main thread, or posts it there from another thread. */
object MainThreadExecutor : AbstractExecutorService() {
    override fun execute(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
    }

    override fun shutdown() {}
    override fun shutdownNow() = emptyList<Runnable>()
    override fun isShutdown() = false
    override fun isTerminated() = false
    override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
}

/** Runs MainActivity on Robolectric against the stand-in API, as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    var scenario: ActivityScenario<MainActivity>? = null
    val context: Context get() = ApplicationProvider.getApplicationContext()

    init {
        StubServer.start()
        // On a device the app resumes its coroutines on the main thread; the compose rule resumes them
        // where a response arrives. So the app's HTTP calls are run on the main thread here.
        val retrofit = Proxy.getInvocationHandler(RetrofitClient.api).javaClass.getDeclaredField("this$0")
            .apply { isAccessible = true }.get(Proxy.getInvocationHandler(RetrofitClient.api))
        val client = Retrofit::class.java.getDeclaredField("callFactory").apply { isAccessible = true }.get(retrofit)
        Dispatcher::class.java.getDeclaredField("executorServiceOrNull").apply { isAccessible = true }
            .set((client as OkHttpClient).dispatcher, MainThreadExecutor)
    }

    fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    fun restart() {
        scenario!!.recreate()
    }

    @After
    fun close() {
        scenario?.close()
    }

    /** A new agent, registered through the app's own createAccount: its e-mail and user id. */
    fun register(name: String, referral: String = ""): Pair<String, Int> {
        val email = "agent${count.incrementAndGet()}.${System.nanoTime()}@mail.example"
        return email to runBlocking { createAccount(name, "9876543210", email, "secret1", referral) }.getOrThrow()
    }

    /** Registers [name] and signs in as that agent through the login screen, up to the Home tab. */
    fun signedIn(name: String = "Asha Rao", referral: String = ""): SessionManager {
        val email = register(name, referral).first
        launch()
        tap("Login")
        type("Email", email)
        type("Password", "secret1")
        tap("Login")
        await("Hello, $name")
        return SessionManager(context)
    }

    fun await(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
        }
        return compose.onAllNodes(hasText(text, substring))[0]
    }

    fun tap(text: String, last: Boolean = false) {
        await(text)
        val nodes = compose.onAllNodes(hasText(text))
        (if (last) nodes[nodes.fetchSemanticsNodes().size - 1] else nodes[0]).scrolled().performClick()
    }

    private fun SemanticsNodeInteraction.scrolled() = apply { runCatching { performScrollTo() } }

    fun tapIcon(description: String) = compose.onNodeWithContentDescription(description).performClick()

    fun type(label: String, value: String) = compose.onNodeWithText(label).scrolled().performTextInput(value)

    companion object {
        val count = AtomicInteger()
    }
}
