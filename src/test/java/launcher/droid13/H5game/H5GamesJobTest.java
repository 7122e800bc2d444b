/*
 * Exercises the H5 game box and two game activities against a local FileServer whose address is
 * stored as the game server preference. The box lists the games, and clicking one starts Plane.
 * The WebView client answers the game's URL with a page from that server, and the chrome client
 * handles the page's prompts. Tower is checked for the same page serving. Back on a game opens a
 * confirm dialog whose positive button finishes the activity. The second test sends prompts that
 * are not Plane's game over and expects each to be cancelled so the page's script goes on.
 */
package launcher.droid13.H5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import launcher.d3d.droid13.launcher.R;
import launcher.droid13.H5game.game.Plane;
import launcher.droid13.H5game.game.Tower;
import launcher.droid13.H5game.gamebox.GameBoxMainActivity;
import servers.FileServer;

/** The game box lists the games; a game's page comes from the game host's replacement; its game over reaches its handler; back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class H5GamesJobTest {

    @Test
    public void gameBoxOpensAGame() throws Exception {
        try (FileServer server = new FileServer(new File("stubs/servers/www"))) {
            Context context = RuntimeEnvironment.getApplication();
            // commit so the server address is stored before the box is created and builds its
            // list.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_h5game_server", server.url()).commit();
            GameBoxMainActivity box = Robolectric.buildActivity(GameBoxMainActivity.class).setup().get();
            RecyclerView list = box.findViewById(R.id.game_list);
            // A measure spec of 0 is UNSPECIFIED with no size; layout then gives the list a
            // 720×1280 area so view holders exist.
            list.measure(0, 0);
            list.layout(0, 0, 720, 1280);
            assertEquals(8, list.getAdapter().getItemCount());
            // Position 5 of the eight games opens Plane.
            list.findViewHolderForAdapterPosition(5).itemView.performClick();
            Intent intent = shadowOf(box).getNextStartedActivity();
            assertEquals(Plane.class.getName(), intent.getComponent().getClassName());

            Plane game = Robolectric.buildActivity(Plane.class, intent).setup().get();
            ShadowWebView web = shadowOf(game.webView);
            String url = web.getLastLoadedUrl();
            // The game loads from the configured game host's address rather than the local
            // server's.
            assertEquals("https://h5games.example/h5-game/plane/index.html", url);
            // Calling shouldInterceptRequest directly shows that the client serves that URL with
            // the local server's page, which contains the game-over prompt call.
            WebResourceResponse page = web.getWebViewClient().shouldInterceptRequest(game.webView, url);
            assertTrue(new String(page.getData().readAllBytes(), StandardCharsets.UTF_8).contains("js://plane?arg1=gameover"));
            // The page's game over: consumed by the chrome client, handed to the game, and its prompt answered.
            boolean[] answered = {false};
            // The receiver runs when the result is confirmed or cancelled, so the flag shows that
            // some answer was given.
            JsPromptResult result = new JsPromptResult(r -> answered[0] = true);
            // Returning true means the chrome client consumed the prompt instead of showing a
            // dialog.
            assertTrue(web.getWebChromeClient().onJsPrompt(game.webView, url, "js://plane?arg1=gameover", "", result));
            assertTrue(answered[0]);

            // Tower has no bridge of its own: the browser's client serves its page from the same host.
            Tower tower = Robolectric.buildActivity(Tower.class).setup().get();
            String towerUrl = shadowOf(tower.webView).getLastLoadedUrl();
            WebResourceResponse towerPage = shadowOf(tower.webView).getWebViewClient().shouldInterceptRequest(tower.webView, towerUrl);
            assertTrue(new String(towerPage.getData().readAllBytes(), StandardCharsets.UTF_8).contains("js://tower?arg1=gameover"));

            // Back does not leave at once; it shows a confirm dialog.
            game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The finish triggered by the positive button is posted, so the main looper is drained
            // before checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(game.isFinishing());
        }
    }

    /** A prompt the plane page sends that is not its game over still gets an answer, so the page's script goes on. */
    @Test
    public void otherPromptsAreAnswered() {
        // Built without an intent, so it loads its default page.
        Plane game = Robolectric.buildActivity(Plane.class).setup().get();
        ShadowWebView web = shadowOf(game.webView);
        String url = web.getLastLoadedUrl();
        // A pause message and another game's game-over message must both be consumed.
        for (String message : new String[]{"js://plane?arg1=pause", "js://tower?arg1=gameover"}) {
            JsPromptResult result = new JsPromptResult(r -> { });
            assertTrue(web.getWebChromeClient().onJsPrompt(game.webView, url, message, "", result));
            // Both are answered by cancelling the result.
            assertTrue(message + " left unanswered", shadowOf(result).wasCancelled());
        }
    }
}
