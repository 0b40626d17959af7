/*
 * Tests the meta classes' getInstance methods against the shared in-memory graph. metaClasses
 * scans the compiled main classes for every concrete UmlgMetaNode type, and vertexCount counts
 * every vertex in the graph; GetInstanceConcurrencyTest reuses both. The first test checks that
 * each class makes one node on its first call, then only wraps that node, links it from the root
 * by its label, and records it as a meta node rather than an entity. The second test plants a
 * vertex behind the root edge and checks that getInstance wraps it.
 */
package org.obnotia.runtime.adaptor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;
import org.junit.Test;
import org.obnotia.meta.BaseClassUmlg;
import org.obnotia.rootallinstances.meta.TopRootMeta;
import org.obnotia.runtime.domain.UmlgMetaNode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MetaNodeTest {

    private static final Vertex ROOT = UMLG.get().getRoot();

    /**
     * The meta classes among the compiled main classes.
     */
    static List<Class<?>> metaClasses() throws Exception {
        // The code source holding UmlgMetaNode is the main classes directory; toURI turns its URL
        // into a path.
        Path classes = Paths.get(UmlgMetaNode.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // For example, org/obnotia/meta/BaseClassUmlg.class becomes
                // org.obnotia.meta.BaseClassUmlg.class, and the suffix is cut on the next line.
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
                // Passing false loads each class without running its static initializers.
                Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()), false, MetaNodeTest.class.getClassLoader());
                if (UmlgMetaNode.class.isAssignableFrom(c) && !c.isInterface()) {
                    found.add(c);
                }
            }
        }
        return found;
    }

    static long vertexCount() {
        // Counts the whole graph, root included, so callers compare counts before and after a
        // call.
        return IteratorUtils.count(ROOT.graph().vertices());
    }

    private static void assertRecordedAsMetaNode(BaseClassUmlg meta) {
        // Identity, not equality: the object getInstance returned must be the one in the map.
        assertSame(meta, TransactionThreadMetaNodeVar.newMetaNodes.get().get(meta.getUid()));
        assertFalse(TransactionThreadEntityVar.newEntities.get().containsKey(meta.getUid()));
    }

    @Test
    public void getInstanceCreatesEachClassItsOwnNodeOnceAndThenWrapsIt() throws Exception {
        List<Class<?>> classes = metaClasses();
        // Fixes how many meta classes the scan must find, so adding or removing one means updating
        // this number.
        assertEquals(91, classes.size());
        Set<String> uids = new HashSet<>();
        for (Class<?> c : classes) {
            long before = vertexCount();
            BaseClassUmlg first = (BaseClassUmlg) c.getMethod("getInstance").invoke(null);
            assertEquals(c.getName(), before + 1, vertexCount());
            assertRecordedAsMetaNode(first);
            BaseClassUmlg second = (BaseClassUmlg) c.getMethod("getInstance").invoke(null);
            assertEquals(c.getName(), before + 1, vertexCount());
            assertRecordedAsMetaNode(second);
            assertEquals(first.getUid(), second.getUid());
            List<Edge> edges = IteratorUtils.list(ROOT.edges(Direction.OUT, first.getEdgeToRootLabel()));
            assertEquals(c.getName(), 1, edges.size());
            assertEquals(first.getUid(), edges.get(0).inVertex().value("uid"));
            // add returns false on a repeated uid, so two classes sharing a node fail here.
            assertTrue(c.getName(), uids.add(first.getUid()));
        }
    }

    @Test
    public void getInstanceWrapsTheVertexTheRootEdgeLeadsTo() {
        String label = UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTopRootMeta");
        // Only the edges go; the vertex made earlier stays, so getInstance must follow the new
        // edge.
        IteratorUtils.list(ROOT.edges(Direction.OUT, label)).forEach(Edge::remove);
        Vertex stored = ROOT.graph().addVertex();
        stored.property("uid", "stored-uid");
        ROOT.addEdge(label, stored);
        long before = vertexCount();
        try {
            TopRootMeta meta = TopRootMeta.getInstance();
            assertEquals("stored-uid", meta.getUid());
            assertEquals(before, vertexCount());
            assertRecordedAsMetaNode(meta);
        } finally {
            // Removing the vertex also drops its root edge, leaving the label unlinked for later
            // tests.
            stored.remove();
        }
    }

}
