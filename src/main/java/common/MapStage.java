package common;

import java.util.Iterator;

import app.Mapper;

/** Passes on each item of its source as the mapper maps it. */
public class MapStage<I, O> implements Iterator<O> {
    private final Iterator<I> source;
    private final Mapper<I, O> mapper;

    public MapStage(Iterator<I> source, Mapper<I, O> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public O next() {
        return mapper.map(source.next());
    }
}
