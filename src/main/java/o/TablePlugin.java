/*
 * Adds table rendering to the markdown pipeline by registering a parser extension and one visitor
 * per table node type. Cell visits cut their rendered text back out of the builder and collect it,
 * with its alignment, in the shared TableState. The enclosing head or row visit turns those cells
 * into one TableRowSpan over a single non-breaking space, then clears them. beforeRender resets
 * the state, and after rendering every row span gets an invalidation listener bound to the
 * TextView.
 */
package o;

import android.text.Spanned;
import android.widget.TextView;

import io.noties.markwon.ext.tables.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.commonmark.ext.gfm.tables.TableCell;

public final class TablePlugin extends MarkdownPlugin {

    private final TableTheme theme;
    /**
     * Shared by all visitors across a render and reset in beforeRender, so leftovers from one
     * document cannot reach the next.
     */
    private final TableState state;

    public TablePlugin(TableTheme theme) {
        this.theme = theme;
        this.state = new TableState(theme);
    }

    @Override
    public void configureParser(MarkdownParser.Builder builder) {
        builder.extensions(Collections.singleton(new TableParserExtension()));
    }

    @Override
    public void configureVisitor(MarkdownVisitor.Builder builder) {
        final TableState state = this.state;
        builder.on(TableBlockNode.class, new MarkdownVisitor.NodeVisitor<TableBlockNode>() {
            @Override
            public void visit(MarkdownVisitor visitor, TableBlockNode node) {
                visitor.blockStart();
                // Block start offset, so the TableBlockSpan covers everything its rows produced.
                final int length = visitor.length();

                visitor.visitChildren(node);

                // new TableBlockSpan must be applied

                visitor.setSpans(length, new TableBlockSpan());
                visitor.blockEnd(node);
            }
        });
        builder.on(TableBodyNode.class, new MarkdownVisitor.NodeVisitor<TableBodyNode>() {
            @Override
            public void visit(MarkdownVisitor visitor, TableBodyNode node) {
                visitor.visitChildren(node);
                // After the body, the row counter restarts so striping in a following table begins
                // from zero.
                state.columnIndex = 0;
            }
        });
        builder.on(TableRowNode.class, new MarkdownVisitor.NodeVisitor<TableRowNode>() {
            @Override
            public void visit(MarkdownVisitor visitor, TableRowNode node) {

                // Row start offset, taken before the cells append and then remove their text.
                final int length = visitor.length();

                visitor.visitChildren(node);

                // if there are cells to render -> add table span
                if (state.cells != null) {
                    final SpannableTextBuilder builder = visitor.builder();
                    final int builderLength = builder.length();

                    // Example: the builder ends with "abc", so insertLine is true, a newline is
                    // forced and the span start shifts by one to skip it.
                    boolean insertLine = builderLength > 0
                            && '\n' != builder.charAt(builderLength - 1);

                    if (insertLine) {
                        visitor.forceNewLine();
                    }

                    // we must add at least one character for the span to be applied
                    //
                    // Use non-breaking space
                    builder.text.append('\u00a0');

                    // The last argument flags odd-numbered rows for striping: a counter of 1 gives
                    // true, 2 gives false.
                    final TableRowSpan blockSpan = new TableRowSpan(
                            state.theme,
                            state.cells,
                            state.header,
                            state.columnIndex % 2 == 1
                    );

                    // A header row resets the counter to 0 and body rows advance it. So the first
                    // body row uses 0 (not striped) and the second uses 1 (striped).
                    state.columnIndex = state.header ? 0 : state.columnIndex + 1;

                    visitor.setSpans(length + (insertLine ? 1 : 0), blockSpan);

                    // Cleared so the next row's cells start a new list; a row whose visit produced
                    // no cells leaves this null and adds no span.
                    state.cells = null;
                }
            }
        });
        // Head nodes are rendered exactly like rows, sharing the same counter and cell list.
        builder.on(TableHeadNode.class, new MarkdownVisitor.NodeVisitor<TableHeadNode>() {
            @Override
            public void visit(MarkdownVisitor visitor, TableHeadNode node) {

                final int length = visitor.length();

                visitor.visitChildren(node);

                // if there are cells to render -> add table span
                if (state.cells != null) {
                    final SpannableTextBuilder builder = visitor.builder();
                    final int builderLength = builder.length();

                    boolean insertLine = builderLength > 0
                            && '\n' != builder.charAt(builderLength - 1);

                    if (insertLine) {
                        visitor.forceNewLine();
                    }

                    // we must add at least one character for the span to be applied
                    //
                    // Use non-breaking space
                    builder.text.append('\u00a0');

                    final TableRowSpan blockSpan = new TableRowSpan(
                            state.theme,
                            state.cells,
                            state.header,
                            state.columnIndex % 2 == 1
                    );

                    state.columnIndex = state.header ? 0 : state.columnIndex + 1;

                    visitor.setSpans(length + (insertLine ? 1 : 0), blockSpan);

                    state.cells = null;
                }
            }
        });
        builder.on(TableCell.class, new MarkdownVisitor.NodeVisitor<TableCell>() {
            @Override
            public void visit(MarkdownVisitor visitor, TableCell node) {

                // Cell start offset; whatever the children render after it is removed from the
                // builder and kept only inside the cell.
                final int length = visitor.length();

                visitor.visitChildren(node);

                if (state.cells == null) {
                    state.cells = new ArrayList<>(2);
                }

                final List<TableRowSpan.Cell> cells = state.cells;

                // 1 = center, 2 = right, anything else 0
                int alignment = 0;
                // Left or missing alignment stays 0.
                if (node.alignment != null) {
                    switch (node.alignment) {
                        case CENTER:
                            alignment = 1;
                            break;
                        case RIGHT:
                            alignment = 2;
                            break;
                    }
                }

                cells.add(new TableRowSpan.Cell(alignment,
                        visitor.builder().removeFromEnd(length)));

                // Overwritten on every cell, so the row takes its header flag from its last cell.
                state.header = node.header;
            }
        });
    }

    @Override
    public void beforeRender() {
        state.cells = null;
        state.header = false;
        state.columnIndex = 0;
    }

    @Override
    public void onBeforeRender(TextView view, Spanned out) {
        TableSpanScheduler.unschedule(view);
    }

    @Override
    public void onRenderFinished(TextView view) {
        final Object[] spans = TableSpanScheduler.extractSpans(view);
        if (spans != null && spans.length > 0) {

            // The tag marks an installed scheduler, so repeated renders into the same view add
            // only one attach-state listener.
            if (view.getTag(R.id.markwon_tables_scheduler) == null) {

                // install new scheduler
                final TableSpanScheduler$2 scheduler = new TableSpanScheduler$2(view);
                view.addOnAttachStateChangeListener(scheduler);
                // the view keeps a strong reference to the scheduler
                view.setTag(R.id.markwon_tables_scheduler, scheduler);
            }

            final TableSpanScheduler$4 listener = new TableSpanScheduler$4(view);

            // Every extracted span must be a TableRowSpan for this cast; each one gets the
            // view-bound listener as its invalidator.
            for (Object span : spans) {
                ((TableRowSpan) span).invalidator = listener;
            }
        }
    }

    /**
     * Mutable render state: the cells of the row being built, the last cell's header flag, and a
     * row counter used for striping.
     */
    static final class TableState {
        final TableTheme theme;
        List<TableRowSpan.Cell> cells;
        boolean header;
        int columnIndex;

        TableState(TableTheme theme) {
            this.theme = theme;
        }
    }
}
