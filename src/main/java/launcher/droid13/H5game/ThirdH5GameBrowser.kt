/*
 * Runs an H5GameBrowser with a fixed layout. On creation it sets up and prepares an AnimatorHolder
 * with one sound file, plays "plane", and loads the url intent extra when present.
 */
package launcher.droid13.H5game

import android.os.Bundle
import androidx.activity.result.a_2
import store.AnimatorHolder
import launcher.d3d.droid13.launcher.R

class ThirdH5GameBrowser:H5GameBrowser() {

    /**
     * The passed layoutResId is ignored in favour of this layout.
     */
    override fun setContentView(layoutResId: Int) {
        super.setContentView(R.layout.activity_h5_game_browser)
    }
    val animatorHolder = AnimatorHolder(this, 15)
    companion object{
        const val INDEX = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val soundFiles = arrayOf(
             "ao.ogg")
        animatorHolder.setup( this,soundFiles )
        
        
        animatorHolder.prepare( )
            animatorHolder.play("plane", a_2(this, 9))
        if (intent.hasExtra("url"))
        webView.loadUrl(intent.getStringExtra("url")!!)
    }
}
