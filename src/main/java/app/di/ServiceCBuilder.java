/*
 * Takes the service that Hilt supplies and builds a service component that holds no parent
 * reference. service must be set to a non-null value before build, or build throws
 * IllegalStateException.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the (memberless) service component. */
public final class ServiceCBuilder implements ServiceComponentBuilder {
  private Service service;

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceViewComponentImpl();
  }
}
