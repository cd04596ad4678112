/*
 * Builds a tab-separated text table of WorkSpecs: a header row, then one row per spec with its id,
 * worker class name, system id, state name, unique names and tags.
 */
package app.work.diagnostics;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkNameDao;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTagDao;

import java.util.List;

import l6.x;

import t2.m_2;

/**
 * A diagnostics class which dumps out the work information in the table.
 */
public abstract class WorkDiagnostics {
    public static final String TAG = x.f("DiagnosticsWrkr");

    public static final String dump(final WorkNameDao nameDao, final WorkTagDao tagDao,
            final SystemIdInfoDao idDao, final List<WorkSpec> workSpecs) {

        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t "
                + "State\t Unique Name\t Tags\t");

        // Each spec costs three DAO lookups; an empty list returns only the header.
        for (final WorkSpec spec : workSpecs) {
            SystemIdInfo infoId = idDao.getSystemIdInfo(m_2.e(spec));
            // A spec with no SystemIdInfo prints "null" in the Job Id column, since string
            // concatenation renders the null Integer that way.
            Integer systemId = infoId != null ? Integer.valueOf(infoId.systemId) : null;
            String names = td.m_2.N0(nameDao.getNamesForWorkSpecId(spec.id), ",", null, null, null, 62);
            String tags = td.m_2.N0(tagDao.getTagsForWorkSpecId(spec.id), ",", null, null, null, 62);

            sb.append("\n" + spec.id + "\t " + spec.workerClassName + "\t " + systemId + "\t "
                    + spec.state.name() + "\t " + names + "\t " + tags + "\t");
        }

        return sb.toString();
    }
}
