/*
 * Wraps a SoundPool so raw-resource sounds can be loaded under string tags and played by tag. load
 * caps the number of tagged loads at maxStreams, play looks up the pool's sample id by its tag,
 * and release frees the pool. After release, play only logs an error.
 */
package com.velsanix.play.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
  private       SoundPool         soundPool;
  private       Map<String, Integer> sounds;
  private int remaining;//最大提供加载音频
  public SoundPlayer(int maxStreams, int streamType) {
    // From Lollipop on, the builder with media-usage AudioAttributes is used and streamType is
    // ignored; older versions pass streamType to the legacy constructor.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
          .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
      soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(audioAttributes).build();
    } else {
      soundPool = new SoundPool(maxStreams, streamType, 1);
    }
    this.remaining = maxStreams;
    sounds = new HashMap<>();
    soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> onLoadComplete(pool,sampleId,status));
  }

  private static void onLoadComplete(SoundPool pool, int sampleId, int status) {
    // A status of 0 means the sample loaded successfully.
    if (status == 0) {
      LogUtils.logDebug("音频加载完成: " + sampleId);
    } else {
      LogUtils.logError("音频加载失败: " + sampleId);
    }
  }

  public SoundPlayer setVolume(int leftVolume) {
    return this;
  }

  public SoundPlayer load(Context context, @NonNull String tag, @RawRes int sound_id) {
    // Once maxStreams loads have been made, further loads are ignored without a log; reusing a tag
    // replaces its sample id but still uses up a slot.
    if (remaining == 0) {
      return this;
    }
    remaining--;
    sounds.put(tag, soundPool.load(context, sound_id, 1));
    return this;
  }

  public void play(@NonNull String tag, boolean isLoop) {
    if (soundPool == null) {
      LogUtils.logError("SoundPool 已经释放，无法播放");
      return;
    }
    if (sounds.containsKey(tag)) {
      // 确保音量为1.0f（即最大音量）

      int loop = isLoop?-1:0;

      // A loop of -1 repeats until stopped and 0 plays once; the returned stream id is not kept.
      soundPool.play(sounds.get(tag), 1.0f, 1.0f, 1, loop, 1.0f);
    } else {
      LogUtils.logError("未加载的音频: " + tag);
    }
  }

  public void release() {
    if(soundPool!=null) {
      soundPool.release();
      soundPool = null;
    }
  }
}
