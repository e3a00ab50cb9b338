package android.databinding;

/**
 * The mapper that DataBindingUtil creates for the app: it joins the app's own mapper, which names
 * every layout's binding, and through it the library's base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jaltalor.jinantimes.DataBinderMapperImpl());
    }
}
