package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface KeyException {
    Object effectTypeIsVoIP();

    void effectTypeIsVoIP(GlideException exception);

    void effectTypeIsVoIP(enableImage<?> resource, DataSource dataSource);
}
