/*
 * Robolectric tests of the auth plug-in, driven from a simulated Dart side. They cover
 * method-channel calls, the pigeon openAuthPage call fed by queued PhoneNumberAuthHelper answers,
 * and token results sent back to Dart. They also cover activity detach, config changes, and the
 * login page's buttons and agreement check. Answers are queued as JSON before each call and
 * consumed in order, and openAuthPage drains the main looper before reading the reply.
 */
package cn.cj.flutter_auth_sdk

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import cn.cj.flutter_auth_sdk.dialogs.AgreementActivity
import com.mobile.auth.gatewayauth.AuthPageActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import io.flutter.DartSide
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ProtocolUrls
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class FlutterAuthSdkPluginTest {
    private val pigeon = "dev.flutter.pigeon.flutter_auth_sdk"
    private val codec = Messages.AuthSdkHostApi.getCodec()
    private val plugin = FlutterAuthSdkPlugin()
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication()).apply { plugins.add(plugin) }
    private val dart = DartSide(engine)
    /**
     * One config reused by every call; its service URL is later checked in ProtocolUrls.
     */
    private val config = Messages.AuthConfig.Builder().setAppKey("app-key")
        .setServiceUrl("https://example.com/service").setPrivacyUrl("https://example.com/privacy").build()

    /** Dart's openAuthPage: the reply list once the sign-in service has answered on the main thread. */
    private fun openAuthPage(): List<Any?>? {
        val reply = dart.callHostApi("$pigeon.AuthSdkHostApi.openAuthPage", codec, config)
        // The reply only completes after work posted to the main thread runs, so the looper is
        // idled first.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reply.isDone)
        return reply.join()
    }

    /**
     * Builds a plain Activity and attaches it to the engine's plug-ins, giving the plug-in a host
     * to start pages from.
     */
    private fun attachActivity(): Activity =
        Robolectric.buildActivity(Activity::class.java).setup().get().also { engine.plugins.attachToActivity(it) }

    @Test
    fun getPlatformVersionAnswersAndOtherMethodsAreNotImplemented() {
        assertEquals("Android " + Build.VERSION.RELEASE, dart.invoke("flutter_auth_sdk", "getPlatformVersion"))
        // openAuthPage is only served over the pigeon channel, not the plain method channel.
        assertSame(DartSide.NOT_IMPLEMENTED, dart.invoke("flutter_auth_sdk", "openAuthPage"))
    }

    @Test
    fun openAuthPageAnswersFromTheTokenCodesAndSendsTheToken() {
        // With no activity attached, the reply is an error list whose first element is the
        // exception text.
        assertEquals("java.lang.Exception: Activity is null", openAuthPage()!![0])

        attachActivity()
        val tokens = dart.listen("$pigeon.AuthSdkFlutterApi.onTokenResult", codec)
        // The first answer lets the environment check pass; the second is the token answer whose
        // fields are forwarded to Dart.
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600024"}""")
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600000","msg":"ok","token":"tok-1","requestId":"req-1",
            "vendorName":"carrier","requestCode":7,"carrierFailedResultData":"none"}""")
        assertEquals(listOf(true), openAuthPage())
        assertEquals("https://example.com/service", ProtocolUrls.serviceUrl)
        // requestCode arrives as 7L because the codec carries integers as Long.
        val token = (tokens.single() as List<*>).single() as Messages.TokenResult
        assertEquals(listOf("600000", "ok", "tok-1", "req-1", "carrier", 7L, "none"),
            listOf(token.code, token.msg, token.token, token.requestId, token.vendorName, token.requestCode, token.carrierFailedResultData))

        // the environment check fails (nothing queued), answers a code the plug-in does not handle, or the token request fails
        assertEquals(listOf(false), openAuthPage())
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600002"}""")
        assertEquals(listOf(false), openAuthPage())
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600024"}""")
        assertEquals(listOf(false), openAuthPage())
        // None of the failing calls sent a token.
        assertEquals(1, tokens.size)
    }

    @Test
    fun aTokenAnswerAfterTheActivityIsDetachedOpensNothing() {
        val host = attachActivity()
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600024"}""")
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600000","token":"late"}""")
        // The main looper is not idled before detaching, so the plug-in's posted work runs only
        // once no activity is attached.
        val left = dart.callHostApi("$pigeon.AuthSdkHostApi.openAuthPage", codec, config)
        engine.plugins.detachFromActivity()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)
        // The reply was already settled as false once the looper ran.
        assertEquals(listOf(false), left.getNow(null))

        // attached again, the next call takes the answer that was left
        attachActivity()
        assertEquals(listOf(true), openAuthPage())
    }

    @Test
    fun afterAConfigurationChangeTheLoginPageIsBuiltOnTheNewActivity() {
        attachActivity()
        val rotated = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Simulates a rotation: the plug-in drops the old activity and takes the one handed back.
        plugin.onDetachedFromActivityForConfigChanges()
        plugin.onReattachedToActivityForConfigChanges { rotated }
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600024"}""")
        // With this second answer, the login page is started from the reattached activity.
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600001"}""")
        assertEquals(listOf(true), openAuthPage())
        val page = Robolectric.buildActivity(AuthPageActivity::class.java, shadowOf(rotated).nextStartedActivity).setup().get()
        val titleBox = page.findViewById<ViewGroup>(R.id.title_box)
        // The last child of the title box is built with the new activity as its context.
        assertSame(rotated, titleBox.getChildAt(titleBox.childCount - 1).context)
    }

    @Test
    fun loginPageButtonsReachDartAndTheWechatOneAsksForTheAgreementWhileUnchecked() {
        val host = attachActivity()
        val wechat = dart.listen("$pigeon.AuthSdkFlutterApi.onClickWechatAuth", codec)
        val other = dart.listen("$pigeon.AuthSdkFlutterApi.onClickOtherEvent", codec)
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600024"}""")
        PhoneNumberAuthHelper.queueAnswer(true, """{"code":"600001"}""")
        assertEquals(listOf(true), openAuthPage())
        val pageIntent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(AuthPageActivity::class.java, pageIntent).setup().get()
        // the page config's four images, found by name among the app's drawables
        fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId
        val box = page.findViewById<CheckBox>(android.R.id.checkbox)
        assertEquals(listOf(R.drawable.ic_cj_background, R.drawable.ic_cj_logo, R.drawable.ic_cj_unchecked),
            listOf(resId(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background),
                resId(page.findViewById<ImageView>(android.R.id.icon).drawable), resId(box.buttonDrawable!!.current)))
        val titleBox = page.findViewById<ViewGroup>(R.id.title_box)
        // wechatButton is the title box's last child.
        val wechatButton = titleBox.getChildAt(titleBox.childCount - 1)

        // box unchecked: the agreement screen first; disagreeing sends nothing, agreeing sends the click
        for (answer in listOf(R.id.agreement_disagree, R.id.agreement_agree)) {
            wechatButton.performClick()
            // The button asks for the agreement through startActivityForResult.
            val request = shadowOf(page).nextStartedActivityForResult
            assertEquals(AgreementActivity::class.java.name, request.intent.component!!.className)
            val agreement = Robolectric.buildActivity(AgreementActivity::class.java, request.intent).setup().get()
            agreement.findViewById<View>(answer).performClick()
            // Hands the agreement screen's result back to the page, as the system would.
            shadowOf(page).receiveResult(request.intent, shadowOf(agreement).resultCode, shadowOf(agreement).resultIntent)
        }
        // Only the agreeing round reached Dart.
        assertEquals(1, wechat.size)
        assertTrue("Dart took the click: the page closes", page.isFinishing)

        box.performClick()
        assertEquals(R.drawable.ic_cj_checked, resId(box.buttonDrawable!!.current))
        // Drops earlier started intents so the null check covers only the next click.
        shadowOf(page).clearNextStartedActivities()
        wechatButton.performClick()
        // With the box checked, no agreement screen is started.
        assertNull(shadowOf(page).nextStartedActivity)
        assertEquals(2, wechat.size)
        page.findViewById<View>(R.id.btn_zfb).performClick()
        page.findViewById<View>(R.id.btn_sj).performClick()
        // btn_zfb reports 0 and btn_sj reports 1 to onClickOtherEvent.
        assertEquals(listOf(listOf(0L), listOf(1L)), other)

        // back on the page (UI code 700000): the plug-in quits it
        val again = Robolectric.buildActivity(AuthPageActivity::class.java, pageIntent).setup().get()
        // Runs on a fresh page built from the same intent, since the first one is already
        // finishing.
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }
}
