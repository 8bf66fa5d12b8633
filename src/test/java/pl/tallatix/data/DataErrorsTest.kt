/*
 * Checks how failures reach callers as domain exceptions. Two tests run use cases through ApiStack
 * against a stub server started from data.json. The third feeds a hand-built 503 response and a
 * socket timeout straight through withErrorMapper on a fresh CommunicationExceptionMapper.
 */
package pl.tallatix.data

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fasterxml.jackson.databind.ObjectMapper
import com.garlaro.android.arch.app.logging.LoggerImpl
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import com.garlaro.android.arch.domain.errors.exceptions.ServerException
import com.garlaro.android.arch.domain.errors.exceptions.ServerTimeout
import com.garlaro.android.arch.domain.errors.exceptions.UserNotLoggedInException
import java.io.File
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.domain.features.client.GetUserDataUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import retrofit2.HttpException
import retrofit2.Response
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DataErrorsTest {
    /**
     * Each test instance starts its own stub server and stops it afterwards. So no sign-in or
     * other state carries over between tests.
     */
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    /**
     * The stack's server setting points at this instance's stub.
     */
    private val stack = ApiStack(backend.baseUrl)

    @After
    fun stop() = backend.stop()

    @Test
    fun customerPanelWithoutSignInIsUserNotLoggedIn() {
        // Nothing in this instance has signed in, so the user call must fail with
        // UserNotLoggedInException. runBlocking rethrows it to assertThrows.
        assertThrows(UserNotLoggedInException::class.java) { runBlocking { GetUserDataUseCase(stack.user)() } }
    }

    @Test
    fun badRequestBodyBecomesIncorrectDataWithItsMessage() {
        val error = assertThrows(IncorrectDataException::class.java) {
            // The stub rejects this term. The test expects the error's fieldName and message to
            // carry the texts from the stub's reply.
            runBlocking { CheckOfferPriceUseCase(stack.offer).checkPrice("tui", "no-such-term", 2, emptyList()) }
        }
        assertEquals("Oferta niedostępna", error.fieldName)
        assertEquals("Wybrany termin nie jest już dostępny. Wybierz inny termin lub pokój.", error.message)
    }

    @Test
    fun serverErrorAndTimeoutAreMappedAsTheMapperSays() = runBlocking {
        // A plain ObjectMapper is enough here, because the response body is empty.
        val mapper = CommunicationExceptionMapper(LoggerImpl(), ObjectMapper())
        // The OkHttp builder needs a request, protocol, code and message, or build() throws.
        val raw = okhttp3.Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(503).message("Service Unavailable").build()
        // Response.error needs a non-success raw response. The expected ServerException message is
        // the reason phrase "Service Unavailable". If nothing was thrown, or a different type was,
        // the cast fails the test.
        val serverError = runCatching { mapper.withErrorMapper { throw HttpException(Response.error<Unit>("".toResponseBody(), raw)) } }
        assertEquals("Service Unavailable", (serverError.exceptionOrNull() as ServerException).message)
        val timeout = runCatching { mapper.withErrorMapper { throw SocketTimeoutException() } }
        // The block ends in an assertion, so the function returns Unit, as a JUnit test method
        // must.
        assertTrue(timeout.exceptionOrNull() is ServerTimeout)
    }
}
