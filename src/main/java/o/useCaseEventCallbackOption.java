/*
 * Lets a config accessor read an optional use-case event callback stored under the key
 * "camerax.core.useCaseEventCallback". The caller's default is passed to retrieveOption for when
 * no callback is set.
 */
package o;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

public interface useCaseEventCallbackOption extends ConfigAccessor
{
    public static final Config.findIgnoreUnknownProperties<UseCase.effectTypeIsVoIP> useCaseEventCallbackOption = new ClassConfigOption<>("camerax.core.useCaseEventCallback", UseCase.effectTypeIsVoIP.class, null);
    
    default UseCase.effectTypeIsVoIP getUseCaseEventCallback(final UseCase.effectTypeIsVoIP defaultCallback) {
        return this.retrieveOption(useCaseEventCallbackOption, defaultCallback);
    }
}
