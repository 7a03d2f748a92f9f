package app.common.rx

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The two schedulers every use case takes: work runs on io, results arrive on the main thread.
 */
@Module
class SchedulerModule {

    @Provides
    @Named("io")
    fun provideIoScheduler(): Scheduler = IoScheduler()

    @Provides
    @Named("mainThread")
    fun provideMainThreadScheduler(): Scheduler = MainThreadScheduler()
}
