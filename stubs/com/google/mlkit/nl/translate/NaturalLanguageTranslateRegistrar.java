// Stand-in for ML Kit Translate (com.google.mlkit:translate, not served):
// com.google.mlkit.nl.translate.NaturalLanguageTranslateRegistrar. It registers the translate
// model manager with the served ML Kit common RemoteModelManager.
package com.google.mlkit.nl.translate;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.Collections;
import java.util.List;

public class NaturalLanguageTranslateRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.intoSet(
                new RemoteModelManager.RemoteModelManagerRegistration(TranslateRemoteModel.class, TranslateModelStore::get),
                RemoteModelManager.RemoteModelManagerRegistration.class));
    }
}
