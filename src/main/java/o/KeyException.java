package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

public interface KeyException {
    Object effectTypeIsVoIP();

    void effectTypeIsVoIP(GlideException exception);

    void effectTypeIsVoIP(Resource<?> resource, DataSource dataSource);
}
