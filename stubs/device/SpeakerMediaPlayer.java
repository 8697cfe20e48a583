// Stand-in for the phone's speaker, not the project's code: under the Robolectric host
// MediaPlayer.create(context, R.raw.x) gives null unless the sound's media info is known, so this
// shadow registers it first. The players then start, loop, stop and keep their volume, silently.
// Listed under shadows= in robolectric.properties.
package device;

import android.content.Context;
import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class SpeakerMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    protected static MediaPlayer create(Context context, int resId) {
        addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resId),
                new MediaInfo(1000, 0));
        return ShadowMediaPlayer.create(context, resId);
    }
}
