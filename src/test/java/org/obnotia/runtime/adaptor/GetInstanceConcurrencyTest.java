package org.obnotia.runtime.adaptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;
import org.junit.Test;
import org.obnotia.meta.BaseClassUmlg;

import static org.junit.Assert.assertEquals;

/**
 * Runs in a JVM of its own (see the pom), so the first race meets a root with no edges yet.
 */
public class GetInstanceConcurrencyTest {

    private static final int THREADS = 4;

    private static final Vertex ROOT = UMLG.get().getRoot();

    private final ExecutorService pool = Executors.newFixedThreadPool(THREADS);

    /**
     * All threads call the given getInstance methods at once, in orders of their own when shuffled.
     * Each thread must get the same node of each class, and one node a class is created.
     */
    private void race(List<Method> getInstances, boolean shuffled) throws Exception {
        long before = MetaNodeTest.vertexCount();
        AtomicInteger ready = new AtomicInteger();
        List<Callable<Map<Method, String>>> calls = new ArrayList<>();
        for (int t = 0; t < THREADS; t++) {
            List<Method> order = new ArrayList<>(getInstances);
            if (shuffled) {
                Collections.shuffle(order);
            }
            calls.add(() -> {
                // Spins rather than blocks, so the threads start within a few instructions of each other.
                ready.incrementAndGet();
                while (ready.get() < THREADS) {
                    Thread.onSpinWait();
                }
                Map<Method, String> uids = new HashMap<>();
                for (Method getInstance : order) {
                    uids.put(getInstance, ((BaseClassUmlg) getInstance.invoke(null)).getUid());
                }
                return uids;
            });
        }
        Map<Method, String> first = null;
        for (Future<Map<Method, String>> uids : this.pool.invokeAll(calls)) {
            first = first == null ? uids.get() : first;
            assertEquals(first, uids.get());
        }
        assertEquals(before + getInstances.size(), MetaNodeTest.vertexCount());
    }

    @Test
    public void threadsCallingGetInstanceAtOnceShareOneNodePerClass() throws Exception {
        List<Method> getInstances = new ArrayList<>();
        for (Class<?> c : MetaNodeTest.metaClasses()) {
            getInstances.add(c.getMethod("getInstance"));
        }
        try {
            // Different classes at once: root edges of other labels are added meanwhile.
            race(getInstances, true);
            assertEquals(getInstances.size(), IteratorUtils.count(ROOT.edges(Direction.OUT)));
            // The same class at once, in several rounds, as one round often misses the race.
            for (Method getInstance : getInstances) {
                for (int round = 0; round < 5; round++) {
                    IteratorUtils.list(ROOT.vertices(Direction.OUT)).forEach(Vertex::remove);
                    race(Collections.singletonList(getInstance), false);
                }
            }
        } finally {
            this.pool.shutdown();
        }
    }

}
