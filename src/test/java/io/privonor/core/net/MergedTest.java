/*
 * Runs small dispatching helpers under Robolectric: PredicateExternalSyntheticLambda1 and
 * NetExecutorLambda0/1, where an integer argument picks the behaviour an instance carries out,
 * plus the string, range, map, parcel and canvas helpers on the HttpResultOutline singleton.
 * Deferred calls report through one shared ProtectionCallback that appends each success value or
 * error to the delivered list, so tests assert on that list in call order. JUnit creates a new
 * instance for every test method, so each test starts with an empty list.
 */
package io.privonor.core.net;

import android.app.Application;
import android.graphics.Canvas;
import android.os.Parcel;

import androidx.core.util.PredicateExternalSyntheticLambda1;
import androidx.fragment.app.strictmode.Violation;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import io.privonor.protection.core.ProtectionCallback;
import io.privonor.protection.core.ProtectionManager;
import io.privonor.protection.core.ProtectionRequest;
import io.privonor.protection.core.ProtectionStep;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MergedTest {

    private final HttpResultOutline outline = HttpResultOutline.INSTANCE;
    private final List<Object> delivered = new ArrayList<>();
    /**
     * Both methods append to the same list, so a test can see what arrived and in what order, but
     * not which method delivered it. These tests call run() directly, so the list order matches
     * the order of those calls.
     */
    private final ProtectionCallback callback = new ProtectionCallback() {
        @Override
        public void onSuccess(Object result) {
            delivered.add(result);
        }

        @Override
        public void onError(Exception error) {
            delivered.add(error);
        }
    };

    @Test
    @SuppressWarnings("unchecked")
    public void m1_predicateLambdaExtractsMapsAndContinues() {
        Application app = RuntimeEnvironment.getApplication();
        // The constructor's integer selects what extract returns; selectors 11 and 12 read values
        // from the Robolectric application, which are asserted here as "34" and "21".
        assertEquals("34", new PredicateExternalSyntheticLambda1(11).extract(app));
        assertEquals("21", new PredicateExternalSyntheticLambda1(12).extract(app));
        // Selector 13 returns an empty string until the package manager reports the watch feature,
        // and then returns "watch". The same instance is asked twice, so the value is read on each
        // extract call, not fixed at construction.
        PredicateExternalSyntheticLambda1 deviceType = new PredicateExternalSyntheticLambda1(13);
        assertEquals("", deviceType.extract(app));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", deviceType.extract(app));

        PredicateExternalSyntheticLambda1 mapper = new PredicateExternalSyntheticLambda1(10);
        // Selector 10 turns WorkInfoPojo entries into WorkInfo objects, keeping their order, id
        // and state, and it maps a null list to null without throwing.
        List<WorkInfo> infos = (List<WorkInfo>) mapper.apply(Arrays.asList(
                new WorkSpec.WorkInfoPojo("a", "RUNNING"), new WorkSpec.WorkInfoPojo("b", "SUCCEEDED")));
        assertEquals("a RUNNING, b SUCCEEDED", infos.get(0).id + " " + infos.get(0).state + ", " + infos.get(1).id + " " + infos.get(1).state);
        assertNull(mapper.apply(null));
        // The same instance also works as a task continuation that returns 403 for a completed
        // task, and as an interpolator that returns its input unchanged.
        assertEquals(403, mapper.then(Tasks.forResult(null)));
        assertEquals(0.25f, mapper.getInterpolation(0.25f), 0f);
    }

    @Test
    public void m2_netExecutorLambdasMakeTheirDeferredCalls() {
        IOException error = new IOException("offline");
        // The first argument picks the call: 0 and 15 pass the captured IOException to the
        // callback, while 13 and 14 pass the captured string.
        new NetExecutorLambda0(0, callback, error).run();
        new NetExecutorLambda0(13, callback, "result").run();
        new NetExecutorLambda0(14, callback, "protected").run();
        new NetExecutorLambda0(15, callback, error).run();
        assertEquals(Arrays.asList(error, "result", "protected", error), delivered);

        delivered.clear();
        // Mode 0 runs the task inline and hands its outcome to the callback. A returned value
        // arrives as itself, and a thrown exception arrives wrapped in an ExecutionException whose
        // cause is the original.
        new NetExecutorLambda1(NetExecutor.getInstance(), new InterruptibleFutureTask<>(() -> "ran"),
                ExecutorType.NETWORK, ExecutorType.NETWORK, callback, 0).run();
        new NetExecutorLambda1(NetExecutor.getInstance(), new InterruptibleFutureTask<>(() -> {
            throw error;
        }), ExecutorType.NETWORK, ExecutorType.NETWORK, callback, 0).run();
        assertEquals("ran", delivered.get(0));
        assertSame(error, ((ExecutionException) delivered.get(1)).getCause());
    }

    @Test
    public void m2_protectionRunsTheRequestThroughBothSteps() {
        ProtectionRequest request = new ProtectionRequest();
        ProtectionRequest checked = new ProtectionRequest();
        ProtectionRequest signed = new ProtectionRequest();
        // Each step returns the next request only when it is given the exact expected instance. A
        // final result of signed therefore proves that check ran first and that sign received
        // check's output.
        ProtectionStep check = r -> r == request ? checked : null;
        ProtectionStep sign = r -> r == checked ? signed : null;
        ProtectionStep refuse = r -> {
            throw new SecurityException("refused");
        };
        new NetExecutorLambda1(new ProtectionManager(), request, check, sign, callback, 2).run();
        // A step that throws ends the chain, and the SecurityException reaches the callback
        // itself, not wrapped.
        new NetExecutorLambda1(new ProtectionManager(), request, refuse, sign, callback, 2).run();
        assertSame(signed, delivered.get(0));
        assertEquals("refused", ((SecurityException) delivered.get(1)).getMessage());
    }

    @Test
    public void m3_outlinedHelpers() {
        // Pieces are joined in argument order, with numbers in plain decimal. The six calls give
        // "a-b", "|7", "|8", "|x1y", "|x-y" and "x2-3".
        assertEquals("a-b|7|8|x1y|x-yx2-3", outline.concat("a", "-b") + outline.concat("|", 7L) + outline.concat("|", 8)
                + outline.concat("|", "x1", "y") + outline.concat("|x", "-", "y") + outline.concat("x", 2, "-", 3));
        assertEquals("n5;", outline.concat("n", 5, ";"));
        assertEquals(11f, outline.scaleAndOffset(5, 1, 2, 3), 0);
        // stateName maps 4 to RUNNING and maps 9 to null without throwing, unlike name below.
        assertEquals("RUNNING null", outline.stateName(4) + " " + outline.stateName(9));
        // The result 8 equals the range's last value 5 plus the offset 3.
        assertEquals(8, outline.endInclusiveOffset(new IntRange(2, 5), 3));
        // The builder stays live: appendAll and appendToString write into this same instance, and
        // the char ',' is appended as a character, not as its code. So "a1b", then "c,d", then
        // "2e" gives "a1bc,d2e".
        StringBuilder builder = outline.newBuilder("a", 1, "b");
        outline.appendAll(builder, "c", ',', "d");
        assertEquals("a1bc,d2e", outline.appendToString(builder, 2, "e"));
        assertEquals("xyz!", outline.appendToString(outline.newBuilder("x", "y"), "z", "!"));
        // newBuilder("") gives an empty builder, so it adds nothing to "pqr".
        assertEquals("pqr", outline.newBuilder("p", "q", "r") + "" + outline.newBuilder(""));
        // Here the fragment renders in the class-name@hash form, which is the only part the
        // assertion checks.
        assertTrue(outline.concat("<", new androidx.fragment.app.Fragment(), ">").startsWith("<androidx.fragment.app.Fragment@"));
        assertThrows(UnsupportedOperationException.class, outline::noImplException);

        IObjectWrapper wrapper = ObjectWrapper.wrap("wrapped");
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(wrapper.asBinder());
        // The position must be rewound to 0 after writing, otherwise readWrapper would read past
        // the binder. Unwrapping what it reads returns the original object.
        parcel.setDataPosition(0);
        assertEquals("wrapped", ObjectWrapper.unwrap(outline.readWrapper(parcel)));

        Canvas canvas = new Canvas();
        int saveCount = canvas.save();
        canvas.save();
        // Two saves raise the count twice, and restoreCanvas returns the canvas to the count
        // recorded by the first save.
        outline.restoreCanvas(1, canvas, saveCount, 2);
        assertEquals(saveCount, canvas.getSaveCount());
    }

    @Test
    public void m3_rules() {
        // name gives BASELINE for 8 but throws NullPointerException for 9, while stringValueOf
        // turns that same lookup miss into the string "null".
        assertEquals("BASELINE", outline.name(8));
        assertThrows(NullPointerException.class, () -> outline.name(9));
        assertEquals("null", outline.stringValueOf(9));
        assertEquals("HORIZONTAL_DIMENSION", outline.stringValueOf(2));
        assertEquals(4L, outline.getMValue(5));
        // getMValue gives 4 for 5 and throws for 0, so its callers must not pass inputs like 0.
        assertThrows(NullPointerException.class, () -> outline.getMValue(0));
        outline.checkNullCast(null);
        // checkNullCast accepts null but throws ClassCastException for a String.
        assertThrows(ClassCastException.class, () -> outline.checkNullCast(""));

        LinkedHashMap<Object, ArrayList<Object>> map = new LinkedHashMap<>();
        // putNewList stores a fresh empty list even when the key already holds one, dropping the
        // old list and its "old" entry, and it returns the list it stored.
        outline.putNewList(map, "k").add("old");
        ArrayList<Object> replaced = outline.putNewList(map, "k");
        assertSame(replaced, map.get("k"));
        assertTrue(replaced.isEmpty());

        List<Character> seen = new ArrayList<>();
        // invokeAt applies the function to the character at the index. An index past the end
        // throws before the function runs, which is why seen still holds only one character.
        assertEquals('c', outline.invokeAt("abc", 2, c -> seen.add(c) ? c : null));
        assertThrows(IndexOutOfBoundsException.class, () -> outline.invokeAt("abc", 3, seen::add));
        assertEquals(1, seen.size());

        // The range is inclusive at both ends and empty when the start exceeds the end: 3..2
        // yields nothing, and 1..2 yields 1 then 2.
        assertFalse(outline.intRangeIterator(3, 2).hasNext());
        IntIterator range = outline.intRangeIterator(1, 2);
        assertEquals("12", "" + range.nextInt() + range.nextInt());
        assertFalse(range.hasNext());

        // withTag builds a descriptor whose Protobuf property carries tag 7.
        assertEquals(7, outline.withTag(7, FieldDescriptor.builder("id")).getProperty(Protobuf.class).tag());

        Violation violation = new Violation("reused fragment");
        // Mode 4 logs the violation under the FragmentStrictMode tag, with the fragment name in
        // the message, and then rethrows the same instance. Both the thrown object and the logged
        // throwable are therefore the original.
        assertSame(violation, assertThrows(Violation.class, () -> new NetExecutorLambda0(4, "OffersFragment", violation).run()));
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        assertEquals("Policy violation with PENALTY_DEATH in OffersFragment", logged.msg);
        assertSame(violation, logged.throwable);
    }
}
