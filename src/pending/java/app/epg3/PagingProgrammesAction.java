/*
 * A zero-argument action whose work depends on kind. With 0, it returns the result of
 * pagingProgrammes on the repository's programmeDao for two strings. With any other value, it
 * starts a subtitle download for a SubtitleViewModel.
 */
package app.epg3;

import android.content.Context;
import androidx.lifecycle.r0_2;
import app.playback3.SubtitleDownloadCoroutine;
import app.playback3.SubtitleViewModel;
import java.io.File;
import pg.q1_2;
import subtitles.OpenSubtitlesClient;
import subtitles.SubtitleHit;

public final class PagingProgrammesAction implements ag.a_2 {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public PagingProgrammesAction(int kindInt, Object ownerArg, Object argObj, Object extraObj) {
        kind = kindInt;
        owner = ownerArg;
        argument = argObj;
        extra = extraObj;
    }

    @Override
    public final Object invoke() {
        // owner, argument and extra must fit kind: an EpgRepository and two Strings for 0,
        // otherwise a SubtitleViewModel, a SubtitleHit and a Context. A mismatch throws
        // ClassCastException.
        if (kind == 0) {
            return ((EpgRepository) owner).programmeDao.pagingProgrammes((String) argument, (String) extra);
        }
        SubtitleViewModel viewModel = (SubtitleViewModel) owner;
        SubtitleHit hit = (SubtitleHit) argument;
        File cacheDir = ((Context) extra).getCacheDir();
        OpenSubtitlesClient client = viewModel.subtitleDownloader;
        // With no downloader client, nothing is started, but the same value is still returned. Any
        // previous job is given e(null) before viewModel.job is replaced.
        if (client != null) {
            q1_2 prevJob = viewModel.job;
            if (prevJob != null) {
                prevJob.e(null);
            }
            viewModel.job = pg.f0_2.D(r0_2.h(viewModel),
                    null,
                    null,
                    new SubtitleDownloadCoroutine(viewModel, client, hit, cacheDir, null),
                    3);
        }
        return mf.d0_2.a;
    }
}
