/*
 * Plays one video in a FunVideoView, taking the path from the launching Intent's "PATH" extra,
 * with the screen forced to landscape. The view's play listener drives a SeekBar and two text
 * labels. onPlay sizes the bar from the begin and end values. Each onPlayPosition call moves the
 * bar and rewrites the elapsed/total label and the date-time label. Dragging the bar turns its
 * progress into a percentage for seekbyfile, configuration changes resize the video container, and
 * onDestroy stops playback.
 */
package management.lxgdgj.com.xmcamera.act

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_play_video.*

import management.lxgdgj.com.xmcamera.R
import management.lxgdgj.com.xmcamera.widget.FunVideoView

class PlayVideoActivity : BaseActivity<Any,BasePresenter<Any>>() {
    override fun setLayID(): Int {
        return R.layout.activity_play_video
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("查看")
        playVideo()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private fun playVideo() {
        val path = intent.getStringExtra("PATH")
        // The progress row is shown only for paths ending in "mp4"; other paths still play, but
        // the bar and labels are hidden.
        if (path.endsWith("mp4")) {
            findViewById<LinearLayout>(R.id.li_progress).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.li_progress).visibility = View.GONE
        }

        if (!TextUtils.isEmpty(path)) {
            mFunVideoView.setVideoPath(path)
            mFunVideoView.setOnVideoPlayListener(object : FunVideoView.onVideoPlayListener {
                override fun onPlayCompleted() {
                    seekBar.progress = seekBar.max
                }

                override fun onPlay(bgn: Long, due: Long) {
                    // Begin and end are treated as seconds and multiplied by 1000 only for
                    // formatting, so bgn 100 and due 220 give max 120 and a total of 00:02:00.
                    seekBar.max = due.toInt() - bgn.toInt()
                    tv_progress.text = "00:00/${getTime(due - bgn)}"
                }

                override fun onPlayPosition(position: Long) {
                    // Progress is counted from the view's startTime, so position 130 with
                    // startTime 100 gives progress 30 and an elapsed label of 00:00:30, while
                    // tv_time shows the position as an absolute date and time.
                    seekBar.progress = position.toInt() - mFunVideoView.startTime
                    tv_time.text = getTime2(position * 1000)
                    tv_progress.text =
                        "${getTime((position - mFunVideoView.startTime) * 1000)}/${getTime(((mFunVideoView.endTime - mFunVideoView.startTime) * 1000).toLong())}"

                }

            })
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Updates made by onPlayPosition also arrive here with fromUser false, so only
                // drags seek. The value sent is a whole percentage: progress 30 of max 120 gives
                // 25.
                if (fromUser) {
                    mFunVideoView.seekbyfile(progress * 100 / seekBar!!.max)
                }
                println("seek" + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateFunVideoViewSize()
    }

    private fun updateFunVideoViewSize() {
        // Landscape fills the parent; portrait sets the height to the screen width, which gives a
        // square area.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//全屏
            rl_video_content.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_video_content.layoutParams.height = getWidth()
        }
    }

    private fun getWidth(): Int {
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        //可以获得宽度和高度
        return display.width //这样直接获得
    }


    /**
     * Formats milliseconds since the epoch in the device's default time zone.
     */
    fun getTime2(time: Long): String {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))

        return date
    }


    /**
     * Takes milliseconds and keeps only the part within one day, so 3,725,000 ms gives 01:02:05
     * and 25 hours wraps to 01:00:00; each field is padded to two digits.
     */
    fun getTime(mss: Long): String {
        val hours = (mss % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60)
        val minutes = (mss % (1000L * 60 * 60 * 24) % (1000L * 60 * 60)) / (1000L * 60)
        val seconds = (mss % (1000L * 60 * 60 * 24) % (1000L * 60 * 60) % (1000L * 60)) / 1000


        return (if (hours < 10)"0" + hours.toInt() else "$hours").toString() + ":"+(if (minutes < 10)"0" + minutes.toInt() else "$minutes").toString()+":"+
                (if (seconds < 10)"0" + seconds.toInt() else "$seconds").toString()
    }
    override fun onDestroy() {
        super.onDestroy()
        mFunVideoView.stopPlayback()
    }
}
