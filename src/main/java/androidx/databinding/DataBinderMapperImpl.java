package androidx.databinding;

/**
 * The app's binder mapper, in the form the data-binding compiler generates for an app (no such compiler
 * runs in this build): it registers the app's own mapper, which brings its library mappers with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.ixlevio.AppDataBinderMapper());
    }
}
