// Stand-in for androidx.work's WorkSpec: its WorkInfoPojo and the mapper that turns a list of them
// into WorkInfos.
package androidx.work.impl.model;

import androidx.arch.core.util.Function;
import androidx.core.util.PredicateExternalSyntheticLambda1;
import androidx.work.WorkInfo;

import java.util.List;

public final class WorkSpec {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Function<List<WorkInfoPojo>, List<WorkInfo>> WORK_INFO_MAPPER =
            (Function) new PredicateExternalSyntheticLambda1(10);

    public static final class WorkInfoPojo {
        public final String id;
        public final String state;

        public WorkInfoPojo(String id, String state) {
            this.id = id;
            this.state = state;
        }

        public WorkInfo toWorkInfo() {
            return new WorkInfo(id, state);
        }
    }
}
