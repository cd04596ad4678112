/*
 * Abstract base for the application-wide singleton component, listing the entry points it serves:
 * the application injector, the messager, mini-preview and helper entry points, the fragment
 * context-fix flag, and the builder entry points that create activity-retained and service
 * components.
 */
package app.di;

import com.evvatra.brariren.data.service.HiltWrapper_MessagerEntryPoint;
import com.evvatra.brariren.tv.M3UApplication_GeneratedInjector;
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint;
import com.evvatra.brariren.tv.utils.Helper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ApplicationComponentBase implements HiltWrapper_MessagerEntryPoint,
        M3UApplication_GeneratedInjector,
        MiniPreviewEntryPoint, Helper.HelperEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
